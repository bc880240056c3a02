// Stand-in for the ads client's IAppEventListener (u4.r0_2, library copy, no behaviour).
package u4;

public interface r0_2 {
    void y2(String name, String data);
}
