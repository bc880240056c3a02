/*
 * Clears a row's saved remote key on long press by setting its key code to 0 and writing it to
 * that row's preference key. The row that is listening for a key ignores the long press.
 */
package remote;

import android.view.View;

import com.bravovel.elegantteleprompter.remote.KeyItem;
import com.bravovel.elegantteleprompter.remote.RemoteSettings;

public final class KeyLongClickListener implements View.OnLongClickListener {
    public final RemoteSettings remoteSettings;
    public final int textId;

    public KeyLongClickListener(RemoteSettings remoteSettings, int textId) {
        this.remoteSettings = remoteSettings;
        this.textId = textId;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.remoteSettings.listeningIndex == this.textId) {
            // Returning false reports the long press as unhandled, and the listening row keeps its
            // code.
            return false;
        }
        KeyItem keyItem = this.remoteSettings.keyItems[this.textId];
        keyItem.setKeyCode(0);
        // Writes the row's keyCode after setKeyCode(0), and apply saves it to storage without
        // waiting.
        keyItem.preferences.edit().putInt(keyItem.preferenceKey, keyItem.keyCode).apply();
        return true;
    }
}
