// Stand-in for the ads client's ClientApi (u4.n_2, library copy, no behaviour).
package u4;

public final class n_2 {
}
