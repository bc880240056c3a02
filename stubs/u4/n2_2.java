// Stand-in for the ads client's AdErrorParcel (u4.n2_2) and its listener (library copy, no behaviour).
package u4;

public final class n2_2 {
    public interface Listener {
        void x(n2_2 error);
    }
}
