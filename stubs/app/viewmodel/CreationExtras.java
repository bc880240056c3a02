// Stand-in for lifecycle's CreationExtras (library copy, no behaviour).
package app.viewmodel;

import java.util.Map;

public abstract class CreationExtras {
    public Map<Object, Object> map;

    public static final class Empty extends CreationExtras {
        /**
         * INSTANCE is null in this stub, unlike lifecycle's CreationExtras.Empty, whose INSTANCE
         * is an empty extras object.
         */
        public static final Empty INSTANCE = null;
    }
}
