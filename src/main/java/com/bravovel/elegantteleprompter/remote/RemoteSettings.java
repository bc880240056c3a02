package com.bravovel.elegantteleprompter.remote;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bravovel.elegantteleprompter.R;

import app.base.BaseActivity;
import remote.KeyClickListener;
import remote.KeyLongClickListener;

/**
 * Create user interface to show/assign physical keys to
 * remote functions.
 */
public class RemoteSettings extends BaseActivity {

    /**
     * Array order is the index passed to the click listeners and saved as listeningIndex.
     * Reordering changes which row a restored state points at.
     */
    public KeyItem[] keyItems;

    // Index of the key preference to be changed
    // used in saving the state
    // Initially, we are not listening
    public int listeningIndex = -1;

    /**
     * Create an array of each key pref, set-up click callbacks,
     * and restore state of listening.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remote_settings);

        keyItems = new KeyItem[] {
                findViewById(R.id.play_pause_item),
                findViewById(R.id.scroll_up_item),
                findViewById(R.id.scroll_down_item),
                findViewById(R.id.increase_scroll_speed_item),
                findViewById(R.id.decrease_scroll_speed_item),
                findViewById(R.id.increase_font_size_item),
                findViewById(R.id.decrease_font_size_item),
                findViewById(R.id.next_paragraph_item),
                findViewById(R.id.previous_paragraph_item),
                findViewById(R.id.to_beginning),
                findViewById(R.id.tmp_speed)
        };

        for (int i = 0; i < keyItems.length; i++) {
            keyItems[i].setOnClickListener(new KeyClickListener(this, i));
            keyItems[i].setOnLongClickListener(new KeyLongClickListener(this, i));
        }

        if (savedInstanceState != null) {
            // Always present after a save, because onSaveInstanceState writes it even when it is
            // -1.
            listeningIndex = savedInstanceState.getInt("WANTS_TO_LISTEN_KEY");
            if (listeningIndex != -1) keyItems[listeningIndex].showListening();
        }
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("WANTS_TO_LISTEN_KEY", listeningIndex);
    }

    public void restoreDefaults(View view) {
        for (KeyItem item : keyItems) {
            // Removing the stored value makes KeyItem fall back to defaultKeyCode on the next
            // load.
            item.preferences.edit().remove(item.preferenceKey).apply();
            item.setKeyCode(item.defaultKeyCode);
        }
        listeningIndex = -1;
    }

    /**
     * Intercepts keyboard input to change physical keys
     * of controls.
     * @param event key event received
     * @return true if the line is currently listening for a key,
     *         otherwise allow normal key input.
     */
    @Override public final boolean dispatchKeyEvent(KeyEvent event){
        // When not listening, keys get normal handling.
        if (listeningIndex == -1) return super.dispatchKeyEvent(event);
        // Only ACTION_UP acts, but every event returns true while listening. No key, including
        // back, reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            KeyItem keyItem = keyItems[listeningIndex];
            // Pressing the already-assigned key, or back, ends listening with the assignment
            // unchanged.
            if (keyItem.getKeyCode() == event.getKeyCode() ||
                    event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Same key or back pressed: stop listening without a change
                keyItem.showKeyCode();
                listeningIndex = -1;
                return true;
            }
            // Proceed only if the key isn't already used elsewhere
            boolean keyExists = false;
            int keyCode = event.getKeyCode();
            // Each physical key may map to one function only.
            for (KeyItem item : keyItems) {
                if (item.keyCode == keyCode) {
                    keyExists = true;
                    break;
                }
            }
            if (!keyExists) {
                keyItem.setKeyCode(event.getKeyCode());
                // apply writes to disk asynchronously. The in-memory value is updated at once.
                keyItem.preferences.edit()
                        .putInt(keyItem.preferenceKey, keyItem.getKeyCode()).apply();
                listeningIndex = -1;
            } else {
                // On a conflict, listening continues so another key can be pressed.
                Toast.makeText(this, R.string.key_exists, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
