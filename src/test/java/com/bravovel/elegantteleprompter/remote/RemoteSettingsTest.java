/*
 * Checks the listening rules of RemoteSettings directly, without going through settings. A click
 * on a key row makes it listen, and a click on another row moves the listening there. A long press
 * on the listening row does nothing, and a second click on it stops listening without storing
 * anything. The listening row is kept in the saved instance state, so a rebuilt screen goes on
 * listening on the same row.
 */
package com.bravovel.elegantteleprompter.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.base.BaseApp;

/** The listening rules of the remote keys screen: one row listens at a time, and it survives rotation. */
public class RemoteSettingsTest extends AppTestBase {

    static String label(RemoteSettings remote, int row) {
        return ((KeyItem) remote.findViewById(row)).keyCodeView.getText().toString();
    }

    @Test
    public void onlyOneRowListensAndALongPressThenClearsNothing() {
        RemoteSettings remote = Robolectric.buildActivity(RemoteSettings.class).setup().get();
        String listening = remote.getString(R.string.press_any_key);
        // Scroll up's default key is DPAD_UP, shown as UP, and the row shows it again once
        // listening stops.
        String up = KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_UP).replace("KEYCODE_", "");

        remote.findViewById(R.id.play_pause_item).performClick();
        remote.findViewById(R.id.scroll_up_item).performClick();
        assertEquals(listening, label(remote, R.id.scroll_up_item));
        // Only the second row listens; the first has gone back to its key label.
        assertFalse(listening.equals(label(remote, R.id.play_pause_item)));

        // performLongClick returns false, so the long press isn't handled while a row listens.
        assertFalse(remote.findViewById(R.id.scroll_up_item).performLongClick());
        assertEquals(listening, label(remote, R.id.scroll_up_item));

        remote.findViewById(R.id.scroll_up_item).performClick();
        assertEquals(up, label(remote, R.id.scroll_up_item));
        // listeningIndex is -1 when no row listens.
        assertEquals(-1, remote.listeningIndex);
        // Cancelling stored nothing under the scroll-up key.
        assertFalse(BaseApp.prefs.contains(remote.getString(R.string.scroll_up_key)));
    }

    @Test
    public void aRotatedScreenKeepsListeningOnTheSameRow() {
        ActivityController<RemoteSettings> controller = Robolectric.buildActivity(RemoteSettings.class).setup();
        controller.get().findViewById(R.id.next_paragraph_item).performClick();

        Bundle state = new Bundle();
        // The old instance saves its state and is torn down as on a rotation, and the new one is
        // set up from that state.
        controller.saveInstanceState(state).pause().stop().destroy();
        RemoteSettings rotated = Robolectric.buildActivity(RemoteSettings.class).setup(state).get();

        assertEquals(rotated.getString(R.string.press_any_key), label(rotated, R.id.next_paragraph_item));
        // A single key-up is enough to bind the key on the restored row.
        rotated.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_N));
        assertEquals(KeyEvent.KEYCODE_N, BaseApp.prefs.getInt(rotated.getString(R.string.next_paragraph_key), 0));
    }
}
