package app.chips;

import app.createscript.ChipManager;
import app.createscript.CreateScriptActivity2;

/**
 * Tells ChipManager which editor receives the built chips.
 */
public final class ChipManagerCallback implements ChipManager.ChipCallback {

    public final CreateScriptActivity2 activity;

    public ChipManagerCallback(CreateScriptActivity2 activity) {
        this.activity = activity;
    }
}
