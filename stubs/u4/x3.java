// Stand-in for the ads client's AdRequestParcel (u4.x3, library copy, no behaviour).
package u4;

public final class x3 {
}
