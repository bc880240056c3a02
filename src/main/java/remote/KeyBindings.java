/*
 * Serves one of two roles, chosen by the constructor used. Built with a context and
 * ScrollControls, it loads 11 remote key codes from SharedPreferences, using integer resources as
 * defaults, and dispatchKeyEvent maps incoming key events to scroll, speed and text-size actions.
 * Built with a uri, verb, headers and body, it only writes them as JSON in d. The shared fields
 * are cast to the role's types on use, so a method called in the wrong role throws
 * ClassCastException.
 */
package remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.KeyEvent;

import com.bravovel.elegantteleprompter.R;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.u20;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import app.base.BaseApp;
import app.preview.ScrollControls;

/*
 * The fields hold either the remote key bindings or, when built from the
 * second constructor, a request (uri, verb, headers, body) written as JSON.
 */
public final class KeyBindings implements t20 {
    /**
     * The int[] of key codes in the key role, or the uri string in the request role.
     */
    public final Serializable keyCodes;
    public final Object listener;
    public final Object preferences;
    public final Object context;

    public KeyBindings(Context context, ScrollControls scrollControls) {
        // One slot per action; loadKeyCodes sets which action each index 0 to 10 stands for.
        this.keyCodes = new int[11];
        this.listener = scrollControls;
        this.preferences = BaseApp.prefs;
        this.context = context;
        // Runs in the constructor so dispatchKeyEvent has codes to compare against from the first
        // event.
        loadKeyCodes();
    }

    public KeyBindings(String uri, String verb, Map headers, byte[] body) {
        this.keyCodes = uri;
        this.listener = verb;
        this.preferences = headers;
        this.context = body;
    }

    /**
     * Codes are checked in index order 0 to 10 and the first match wins, so a key code stored in
     * two slots only runs the lower slot's action. Example: a down event whose key matches slot 10
     * starts the temporary speed, and the up event for the same key reaches the last branch and
     * ends it.
     */
    public final void dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        boolean isDown = true;
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            isDown = false;
        }
        Serializable codes = this.keyCodes;
        Object controls = this.listener;
        // The temporary speed key reacts to both press and release
        if (isDown && keyCode == ((int[]) codes)[10]) {
            ((ScrollControls) controls).startTemporarySpeed();
        } else {
            // Any other down event, and any event that is neither down nor up, ends here without
            // an action.
            if (!(keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                return;
            }
            if (keyCode == ((int[]) codes)[0]) {
                ((ScrollControls) controls).togglePlayback();
            } else if (keyCode == ((int[]) codes)[1]) {
                ((ScrollControls) controls).scrollDown();
            } else if (keyCode == ((int[]) codes)[2]) {
                ((ScrollControls) controls).scrollUp();
            } else if (keyCode == ((int[]) codes)[3]) {
                ((ScrollControls) controls).increaseScrollSpeed(null);
            } else if (keyCode == ((int[]) codes)[4]) {
                ((ScrollControls) controls).decreaseScrollSpeed(null);
            } else if (keyCode == ((int[]) codes)[5]) {
                ((ScrollControls) controls).increaseTextSize();
            } else if (keyCode == ((int[]) codes)[6]) {
                ((ScrollControls) controls).decreaseTextSize();
            } else if (keyCode == ((int[]) codes)[7]) {
                ((ScrollControls) controls).scrollToNextLine();
            } else if (keyCode == ((int[]) codes)[8]) {
                ((ScrollControls) controls).scrollToPreviousLine();
            } else if (keyCode == ((int[]) codes)[9]) {
                ((ScrollControls) controls).scrollToTop();
            } else if (keyCode == ((int[]) codes)[10]) {
                ((ScrollControls) controls).endTemporarySpeed();
            }
        }
    }

    public final void loadKeyCodes() {
        Serializable codes = this.keyCodes;
        ((int[]) codes)[0] = readKeyCode(R.string.play_pause_key, R.integer.play_pause_default_key_code);
        ((int[]) codes)[1] = readKeyCode(R.string.scroll_up_key, R.integer.scroll_up_default_key_code);
        ((int[]) codes)[2] = readKeyCode(R.string.scroll_down_key, R.integer.scroll_down_default_key_code);
        ((int[]) codes)[3] = readKeyCode(R.string.increase_scroll_speed_key, R.integer.increase_scroll_speed_default_key_code);
        ((int[]) codes)[4] = readKeyCode(R.string.decrease_scroll_speed_key, R.integer.decrease_scroll_speed_default_key_code);
        ((int[]) codes)[5] = readKeyCode(R.string.increase_font_size_key, R.integer.increase_font_size_default_key_code);
        ((int[]) codes)[6] = readKeyCode(R.string.decrease_font_size_key, R.integer.decrease_font_size_default_key_code);
        ((int[]) codes)[7] = readKeyCode(R.string.next_paragraph_key, R.integer.next_paragraph_default_key_code);
        ((int[]) codes)[8] = readKeyCode(R.string.previous_paragraph_key, R.integer.previous_paragraph_default_key_code);
        ((int[]) codes)[9] = readKeyCode(R.string.to_beginning_key, R.integer.to_beginning_default_key_code);
        ((int[]) codes)[10] = readKeyCode(R.string.tmp_speed_key, R.integer.tmp_speed_default_key_code);
    }

    /**
     * The preference name is the string resource's text, and the default is the integer resource.
     * Example: with no saved value under the play_pause_key name, this returns
     * play_pause_default_key_code.
     */
    public final int readKeyCode(int keyResId, int defaultResId) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.preferences;
        Object appContext = this.context;
        return sharedPreferences.getInt(((Context) appContext).getString(keyResId), ((Context) appContext).getResources().getInteger(defaultResId));
    }

    @Override
    public final void d(JsonWriter writer) throws IOException {
        String uri = (String) this.keyCodes;
        String verb = (String) this.listener;
        Map headers = (Map) this.preferences;
        byte[] body = (byte[]) this.context;
        Object instance = u20.b;
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("uri").value(uri);
        writer.name("verb").value(verb);
        writer.endObject();
        u20.e(writer, headers);
        if (body != null) {
            // Base64 flag 0 is DEFAULT encoding, which inserts line breaks into long output.
            writer.name("body").value(Base64.encodeToString(body, 0));
        }
        writer.endObject();
    }
}
