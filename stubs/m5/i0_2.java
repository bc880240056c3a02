// Stand-in for play-services' SignInCoordinator (m5.i0_2, library copy, no behaviour).
package m5;

import java.util.Set;

public final class i0_2 {
    public static d6.b_2 o;
    public h0_2 n;
    public Client m;
    public Set k;

    public static final class Client {
        public void m() {
        }
    }
}
