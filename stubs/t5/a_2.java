// Stand-in for play-services' IObjectWrapper (t5.a_2) and its Stub (a_2.a_3) (library copy, no behaviour).
package t5;

import android.os.IBinder;

public interface a_2 {
    abstract class a_3 {
        public static a_2 Y(IBinder binder) {
            throw null;
        }
    }
}
