// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer (t.b_2, library copy, no behaviour).
package t;

public final class b_2<T> extends a_2.b_2 {
    public Object b;
    public c_2<T> c;
}
