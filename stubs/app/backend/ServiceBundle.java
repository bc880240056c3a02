// Stand-in for the transport runtime's CreationContextFactory: a context and two clocks (library copy, no behaviour).
package app.backend;

import android.content.Context;

public final class ServiceBundle {
    public ServiceBundle(Context context, l4.a_2 wallClock, l4.a_2 monotonicClock) {
    }
}
