/*
 * A single-method callback for code that has to continue once an ad is dismissed.
 */
package app.ads;

/**
 * Told when a shown interstitial ad has been closed.
 */
public interface AdClosedListener {
    void onAdClosed();
}
