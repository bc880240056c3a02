// Stand-in for the ViewTooltip show task (y3.b_2): shows a built tooltip in a root view.
package y3;

import android.view.ViewGroup;

public final class b_2 implements Runnable {
    public final a_2 builder;
    public final ViewGroup root;

    public b_2(a_2 builder, ViewGroup root) {
        this.builder = builder;
        this.root = root;
    }

    @Override
    public void run() {
        builder.c.show(root, builder.b);
    }
}
