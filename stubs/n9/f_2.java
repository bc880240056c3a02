// Stand-in for Kotlin's Unit (n9.f_2, library copy, no behaviour).
package n9;

public final class f_2 {
    public static f_2 a;
}
