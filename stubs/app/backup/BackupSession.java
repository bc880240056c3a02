// Stand-in for a library's background-task error hook (app.backup.BackupSession), merged into
// app.labels.DispatchingRunnable; no job runs it.
package app.backup;

public final class BackupSession {
    public interface Callback {
    }

    public static final class SessionCallback implements Callback {
        public Reporter outer;
    }

    public interface Reporter {
        void reportError(Exception e);
    }
}
