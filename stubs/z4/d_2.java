// Stand-in for an ads SDK callback (z4.d_2, library copy, no behaviour).
package z4;

public interface d_2 {
}
