/*
 * Names the phases a backup or restore run can be in; NONE means no run.
 */
package app.recoverystate;

/**
 * Progress of one backup or restore run, as the recovery pages show it.
 */
public enum BackupState {
    NONE, STARTED, COMPLETED, FAILED
}
