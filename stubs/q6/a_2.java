// Stand-in for a Material Components view whose drawable state is settled (q6.a_2), merged into
// labels.TaskRunnable; no job runs it.
package q6;

import android.graphics.drawable.Drawable;

public class a_2 {
    public Drawable t;
}
