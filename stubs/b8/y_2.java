// Stand-in for a UMP consent listener (b8.y_2, library copy, no behaviour).
package b8;

public final class y_2 implements o7.c_2 {
}
