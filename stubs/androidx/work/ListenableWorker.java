// Stand-in for WorkManager's ListenableWorker and its Result.Retry (a_2.b_2) (library copy under obfuscated member names, no behaviour).
package androidx.work;

public abstract class ListenableWorker {
    public abstract static class a_2 {
        public static final class b_2 extends a_2 {
        }
    }
}
