/*
 * Saves one script on the disk thread and passes the outcome to SaveResultRunnable on the main
 * thread; the persisted flag on the script is updated before that hand-off.
 */
package app.scripts2;

/**
 * Kind 0 updates a stored script through a SettingsRepository on the disk thread, then reports
 * the result to the editor on the main thread.
 */
public final class UpdateRunnable implements Runnable {

    public final SettingsRepository repository;
    public final int kind;
    public final ScriptItem script;

    public UpdateRunnable(SettingsRepository repository, int kind, ScriptItem script) {
        this.repository = repository;
        this.kind = kind;
        this.script = script;
    }

    @Override
    public final void run() {
        // Only a changed row counts as a successful save.
        boolean saved = repository.dao.updateScript(script) > 0;
        script.persisted = saved;
        // The result is posted to the main thread, never run here, because run itself executes on
        // the disk thread.
        repository.executors.mainThread.execute(new SaveResultRunnable(repository, saved, script));
    }
}
