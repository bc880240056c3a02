// Stand-in for Firebase's Component (v7.b_2, library copy, no behaviour).
package v7;

import java.util.Set;

public final class b_2<T> {
    public final String a;
    public final Set b, c, g;
    public final int d, e;
    public final e_2 f;

    public b_2(String name, Set providedInterfaces, Set dependencies, int instantiation, int type,
               e_2 factory, Set publishedEvents) {
        a = name;
        // Keeps the three sets as passed, whereas Firebase's Component wraps each in an
        // unmodifiable set.
        b = providedInterfaces;
        c = dependencies;
        d = instantiation;
        e = type;
        f = factory;
        g = publishedEvents;
    }
}
