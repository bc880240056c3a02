// Stand-in for Kotlin's Sequence (collections.b_2, library copy, no behaviour).
package collections;

import java.util.Iterator;

public interface b_2<T> {
    Iterator<T> iterator();
}
