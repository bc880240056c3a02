// Stand-in for an ads SDK internal (c5.f_2, library copy, no behaviour).
package c5;

public final class f_2 {
}
