// Stand-in for play-services' GoogleApiManager connection callback (m5.y_2, library copy, no behaviour).
package m5;

import java.util.Set;

public final class y_2 implements h0_2 {
    public n5.h_2 c;
    public Set d;
    public boolean e;
    public Client a;

    public void b(k5.b_2 result) {
    }

    public static final class Client {
        public void h(n5.h_2 accessor, Set scopes) {
        }
    }
}
