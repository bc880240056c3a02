// Stand-in for Firebase's crash report JSON encoder (z8.x_2); encodes nothing.
package z8;

public final class x_2 {
    public static final x_2 b = new x_2();

    public String a(w_2 report) {
        return "";
    }
}
