// Stand-in for a javax.inject Provider (m9.a_2, library copy, no behaviour).
package m9;

public interface a_2 {
    Object get();
}
