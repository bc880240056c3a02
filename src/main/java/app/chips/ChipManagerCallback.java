package app.chips;

import android.app.Activity;

import app.createscript.ChipManager;

/**
 * Tells ChipManager which editor receives the built chips.
 */
public final class ChipManagerCallback implements ChipManager.ChipCallback {

    public final Activity activity;

    public ChipManagerCallback(Activity activity) {
        this.activity = activity;
    }
}
