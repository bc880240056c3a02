// Stand-in for androidx.transition's ViewUtilsApi21 (library copy, no behaviour).
package transition;

public class ViewUtilsApi21 extends ViewUtilsImpl {
}
