// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (x4.b_2).
package x4;

public abstract class b_2 {
    /** The load failed. */
    public abstract void j(n4.j_2 error);

    /** The ad (an x4.a_2) has loaded. */
    public abstract void k(Object ad);
}
