// Stand-in for Firebase Crashlytics (x7.d_2): holds the collection flag and reports nothing.
package x7;

public final class d_2 {
    public static final d_2 instance = new d_2();
    public final Core a = new Core();

    public static d_2 a() {
        return instance;
    }

    public static final class Core {
        /** Whether crash reports may be collected; off until the user allows it. */
        public boolean collectionEnabled;

        public void c(boolean enabled) {
            collectionEnabled = enabled;
        }
    }
}
