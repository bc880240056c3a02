// Stand-in for androidx.collection's ArrayMap (s.b_2, library copy, no behaviour).
package s;

public final class b_2<K, V> {
}
