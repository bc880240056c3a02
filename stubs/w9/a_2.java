// Stand-in for Kotlin's Function0 (w9.a_2): m() invokes it.
package w9;

public interface a_2 {
    Object m();
}
