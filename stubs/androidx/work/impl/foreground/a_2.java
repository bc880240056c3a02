// Stand-in for WorkManager's SystemForegroundDispatcher (androidx.work.impl.foreground.a_2, library copy, no behaviour).
package androidx.work.impl.foreground;

import java.util.Map;
import java.util.Set;

public final class a_2 {
    public Object j;
    public Map m;
    public Set n;
    public Tracker o;

    /** The WorkConstraintsTracker. */
    public static final class Tracker {
        public void c(Iterable specs) {
        }
    }
}
