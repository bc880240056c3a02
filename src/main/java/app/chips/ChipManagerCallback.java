/*
 * Carries the editor activity into ChipManager.updateContainer, which renderChips runs on the disk
 * executor.
 */
package app.chips;

import app.createscript.ChipManager;
import app.createscript.CreateScriptActivityBase;

/**
 * Tells ChipManager which editor receives the built chips.
 */
public final class ChipManagerCallback implements ChipManager.ChipCallback {

    public final CreateScriptActivityBase activity;

    public ChipManagerCallback(CreateScriptActivityBase activity) {
        this.activity = activity;
    }
}
