// Stand-in for the ads SDK's logger (app.ads.internal.d1_2, library copy, no behaviour).
package app.ads.internal;

public final class d1_2 {
    public static void h(String message) {
    }
}
