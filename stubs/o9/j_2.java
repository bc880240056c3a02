// Stand-in for Kotlin's EmptyList (o9.j_2, library copy, no behaviour).
package o9;

import java.util.List;

public final class j_2 {
    public static List h;
}
