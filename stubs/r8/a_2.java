// Stand-in for Firebase's Deferred (r8.a_2), merged into FontSettingsCallback: a_3 is its handler.
package r8;

public interface a_2 {
    interface a_3 {
        void a(b_2 provider);
    }
}
