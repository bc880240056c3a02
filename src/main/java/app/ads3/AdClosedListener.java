package app.ads3;

/**
 * Told when a shown interstitial ad has been closed.
 */
public interface AdClosedListener {
    void onAdClosed();
}
