/*
 * Names the two ways the recovery screens can be opened.
 */
package app.recoverystate;

/**
 * GUIDE lets the user page through the recovery screens; ONE_TASK runs a single task and then
 * closes them.
 */
public enum RecoveryPage {
    GUIDE, ONE_TASK
}
