/*
 * Handles taps on a row of the remote key settings. Only one row listens for a key press at a
 * time: listeningIndex holds that row's index, or -1 when none is listening. Tapping the listening
 * row stops listening. Tapping another row moves listening to it and restores the earlier row's
 * key display. A row whose function text equals the tmp_speed string opens the upgrade dialog
 * instead.
 */
package remote;

import android.view.View;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.remote.KeyItem;
import com.bravovel.elegantteleprompter.remote.RemoteSettings;

import app.ui.UpgradeDialog;

public final class KeyClickListener implements View.OnClickListener {
    public final RemoteSettings remoteSettings;
    public final int textId;

    public KeyClickListener(RemoteSettings remoteSettings, int textId) {
        this.remoteSettings = remoteSettings;
        this.textId = textId;
    }

    @Override
    public final void onClick(View view) {
        KeyItem keyItem = this.remoteSettings.keyItems[this.textId];
        // The row is chosen by comparing its displayed function text with the tmp_speed string, so
        // that text decides which row is restricted.
        boolean isFreeKey = !keyItem.functionView.getText().equals(keyItem.getContext().getString(R.string.tmp_speed));
        RemoteSettings remoteSettings = this.remoteSettings;
        if (isFreeKey) {
            // A second tap on the listening row shows its key code again and leaves no row
            // listening.
            if (remoteSettings.listeningIndex == this.textId) {
                remoteSettings.keyItems[this.textId].showKeyCode();
                this.remoteSettings.listeningIndex = -1;
                return;
            }
            // The earlier row is reset first, so two rows never show the listening state together.
            int previousIndex = remoteSettings.listeningIndex;
            if (previousIndex != -1) {
                remoteSettings.keyItems[previousIndex].showKeyCode();
                this.remoteSettings.listeningIndex = -1;
            }
            RemoteSettings settings = this.remoteSettings;
            settings.listeningIndex = this.textId;
            settings.keyItems[this.textId].showListening();
        } else {
            UpgradeDialog.showUpgradeDialog(remoteSettings, R.string.pro_message_feature);
        }
    }
}
