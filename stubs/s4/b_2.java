// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (s4.b_2).
package s4;

public interface b_2 {
    void a();
}
