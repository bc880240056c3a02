// Stand-in for a Firebase analytics connector (t7.a_2), merged into FontSettingsCallback.
package t7;

public interface a_2 {
    void b();
}
