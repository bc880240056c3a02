// Stand-in for androidx.collection's LongSparseArray (s.f_2, library copy, no behaviour).
package s;

public final class f_2<V> {
}
