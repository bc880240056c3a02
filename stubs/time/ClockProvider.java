// Stand-in for the transport runtime's TimeModule clock provider (library copy, no behaviour).
package time;

public final class ClockProvider {
    public static final class Holder {
        public static Object INSTANCE;
    }
}
