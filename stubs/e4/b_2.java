// Stand-in for a dagger Factory of the transport runtime (e4.b_2, library copy, no behaviour).
package e4;

public interface b_2 {
    Object get();
}
