// Stand-in for a Firebase crash report model (z8.w_2), merged into FontSettingsCallback.
package z8;

public class w_2 {
}
