// Stand-in for androidx.transition's ViewUtilsApi22 (library copy, no behaviour).
package transition;

public class ViewUtilsApi22 extends ViewUtilsApi21 {
}
