// Stand-in for the UMP consent SDK's OnConsentFormDismissedListener (o7.d_2, library copy, no behaviour).
package o7;

public interface d_2 {
}
