// Stand-in for the Google Mobile Ads AdListener (n4.c_2): e() loaded, b(j_2) failed.
package n4;

public abstract class c_2 {
    public void e() {
    }

    public void b(j_2 error) {
    }
}
