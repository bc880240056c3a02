// Stand-in for play-services' SignInResponse (e6.l_2, library copy, no behaviour).
package e6;

public final class l_2 {
    public k5.b_2 i;
    public n5.c0_2 j;
}
