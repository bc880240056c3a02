// Stand-in for R8's enum-as-int helpers for the transport backend status (library copy, no behaviour).
package enums;

public final class EnumValues {
    public static boolean equal(int a, int b) {
        throw null;
    }

    public static int ordinal(int value) {
        throw null;
    }
}
