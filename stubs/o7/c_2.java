// Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener (o7.c_2, library copy, no behaviour).
package o7;

public interface c_2 {
}
