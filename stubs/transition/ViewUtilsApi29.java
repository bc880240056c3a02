// Stand-in for androidx.transition's ViewUtilsApi29 (library copy, no behaviour).
package transition;

public class ViewUtilsApi29 extends ViewUtilsApi23 {
}
