// Stand-in for the ads client's IResponseInfo (u4.a2_2, library copy, no behaviour).
package u4;

public interface a2_2 {
    String h();
}
