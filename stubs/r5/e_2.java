// Stand-in for play-services' PlatformVersion (r5.e_2, library copy, no behaviour).
package r5;

public final class e_2 {
    public static boolean a() {
        throw null;
    }
}
