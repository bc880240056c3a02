// Stand-in for the ads SDK logger (gms.internal.ads.v20): logs nothing.
package com.google.android.gms.internal.ads;

public final class v20 {
    public static void b(String message) {
    }

    public static void c(String message) {
    }

    public static void f(String message, Throwable error) {
    }

    public static void g(int level) {
    }
}
