// Stand-in for Kotlin's Continuation (p9.d_2, library copy, no behaviour).
package p9;

public interface d_2<T> {
}
