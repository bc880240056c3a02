// Stand-in for a Kotlin function type (da.k_2, library copy, no behaviour).
package da;

public interface k_2 {
}
