// Stand-in for the Google Mobile Ads LoadAdError (n4.j_2); the stand-in never fails a load.
package n4;

public class j_2 {
}
