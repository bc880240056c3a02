/*
 * Names the folder-loading states; adding or reordering constants shifts the ordinals that code
 * switches on.
 */
package app.recoverystate;

/**
 * State of the backup folder. BackupFolderFragment switches on the ordinal, so the order is fixed.
 */
public enum LoadState {
    NONE, LOADING, FAILED, LOADED
}
