// Stand-in for the transport runtime's Clock (l4.a_2, library copy, no behaviour).
package l4;

public interface a_2 {
    long a();
}
