/*
 * Starts the full-screen preview on an inserted script, sends it key events, and checks the scroll
 * speed level and whether it finishes. freshPreferences() resets preferences before each test, so
 * a binding written in one test never carries into another. The rebinding test writes the new code
 * while the activity is stopped and checks it after restart and resume.
 */
package remote;

import static com.bravovel.elegantteleprompter.PreviewTest.SPEECH;
import static com.bravovel.elegantteleprompter.PreviewTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.PreviewTest;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import app.base.BaseApp;

/** The preview's key bindings: codes read from the settings on each start, a held temporary speed, Back. */
public class KeyBindingsTest extends AppTestBase {

    @Before
    public void freshPreferences() {
        PreviewTest.fresh();
    }

    @Test
    public void rebindingTakesEffectOnTheNextStart() {
        ActivityController<PreviewActivity> controller = start(insertScript("Talk", SPEECH));
        PreviewActivity preview = controller.get();
        // The new key code is written between stop and restart, so only the restarted activity can
        // have read it.
        controller.pause().stop();
        BaseApp.prefs.edit().putInt(preview.getString(R.string.increase_scroll_speed_key), KeyEvent.KEYCODE_P).commit();
        controller.restart().start().resume();

        PreviewTest.key(preview, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The right arrow leaves the level at 10, while the newly bound P raises it by one to 11.
        assertEquals(10, preview.scrollView.getSpeedLevel());
        PreviewTest.key(preview, KeyEvent.KEYCODE_P);
        assertEquals(11, preview.scrollView.getSpeedLevel());
    }

    @Test
    public void temporarySpeedLastsWhileHeldAndBackCloses() {
        PreviewActivity preview = start(insertScript("Talk", SPEECH)).get();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT);
        preview.dispatchKeyEvent(down);
        // A repeat of the held key, 500 ms later with repeat count 1, leaves the temporary level
        // at 30.
        preview.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime() + 500, 1));
        assertEquals(30, preview.scrollView.getSpeedLevel());
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT));
        assertEquals(10, preview.scrollView.getSpeedLevel());

        assertFalse(preview.isFinishing());
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is sent as a down and up pair; after the pair the preview is finishing.
        assertTrue(preview.isFinishing());
    }
}
