// Stand-in for an ads SDK helper (a1.b_2, library copy, no behaviour).
package a1;

public final class b_2 {
}
