// Stand-in for concurrent-futures' ResolvableFuture (t.c_2): o sets the value (library copy, no behaviour).
package t;

public final class c_2<V> {
    public boolean o(V value) {
        throw null;
    }
}
