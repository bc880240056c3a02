// Stand-in for a Material Components helper told to finish (k7.f_2), merged into
// labels.TaskRunnable; no job runs it.
package k7;

public class f_2 {
    public void t(boolean immediately) {
    }
}
