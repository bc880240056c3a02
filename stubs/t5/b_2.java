// Stand-in for play-services' ObjectWrapper (t5.b_2, library copy, no behaviour).
package t5;

public final class b_2<T> implements a_2 {
    public b_2(T wrapped) {
    }
}
