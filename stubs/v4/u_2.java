// Stand-in for an ads SDK callback (v4.u_2, library copy, no behaviour).
package v4;

public final class u_2 {
}
