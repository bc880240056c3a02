// Stand-in for androidx.transition's ViewUtilsApi23 (library copy, no behaviour).
package transition;

public class ViewUtilsApi23 extends ViewUtilsApi22 {
}
