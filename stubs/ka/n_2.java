// Stand-in for Kotlin's string concatenation helper (ka.n_2, library copy, no behaviour).
package ka;

public final class n_2 {
    public static String e(String first, String second) {
        throw null;
    }
}
