// Stand-in for Kotlin's Function1 (w9.l_2): j invokes it (library copy, no behaviour).
package w9;

public interface l_2<T, R> {
    R j(T argument);
}
