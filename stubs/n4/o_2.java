// Stand-in for the Google Mobile Ads ResponseInfo (n4.o_2).
package n4;

public final class o_2 {
    public o_2(u4.a2_2 info) {
    }
}
