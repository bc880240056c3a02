// Stand-in for Kotlin's Sequence (da.b_2, library copy, no behaviour).
package da;

public interface b_2 {
}
