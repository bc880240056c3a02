/*
 * Opens PreviewActivity under Robolectric with fresh preferences for each test and checks the
 * limits and layout maths its jobs depend on. The tests cover speed clamped to 1–100 and the
 * duration derived from it, the focus-band and width minimums and drag limits, and the mirror
 * toggle. They also cover keep-screen-on while playing, text-size bounds that keep the reading
 * line in place, and paragraph jumps that wrap around. Further tests cover the reading spot handed
 * over from the floating window and kept across recreation, and per-script settings read from and
 * written to the database. spaceAbove and atFocus turn scroll state into text positions that the
 * tests can compare.
 */
package app.preview;

import static com.bravovel.elegantteleprompter.PreviewTest.SPEECH;
import static com.bravovel.elegantteleprompter.PreviewTest.button;
import static com.bravovel.elegantteleprompter.PreviewTest.key;
import static com.bravovel.elegantteleprompter.PreviewTest.open;
import static com.bravovel.elegantteleprompter.PreviewTest.start;
import static com.bravovel.elegantteleprompter.PreviewTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.PreviewTest;
import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.data.AppDatabase;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.base.BaseApp;
import app.packages.MathUtils;
import app.scripts2.ScriptSettings;
import app.settings.Prefs;

/** The rules the fullscreen preview's jobs rest on: limits, band maths, reading spot, per-script settings. */
public class PreviewRulesTest extends AppTestBase {

    @Before
    public void freshPreferences() {
        PreviewTest.fresh();
    }

    /**
     * Preference keys are string resources, so they are read through the application rather than
     * written out.
     */
    static String pref(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static Menu menu(PreviewActivity preview) {
        return ((Toolbar) preview.findViewById(R.id.preview_toolbar)).getMenu();
    }

    /** How far below the view's top the line holding offset starts. */
    static int spaceAbove(PreviewActivity preview, int offset) {
        Layout layout = preview.textView.getLayout();
        // The line top is measured from the text's start, so adding the top padding and
        // subtracting the scroll gives the distance within the visible view. For example, a line
        // top of 900 with padding 200 and scroll 1050 sits 50 px below the view's top.
        return layout.getLineTop(layout.getLineForOffset(offset)) + preview.textView.getPaddingTop() - preview.scrollView.getScrollY();
    }

    /** The text offset that starts the line at the top of the focus band. */
    static int atFocus(PreviewActivity preview) {
        Layout layout = preview.textView.getLayout();
        // Gives the band's top edge measured from the text's start. With scroll 1000, a top height
        // of 400 and padding 200, y is 1200, and the line at that height supplies the offset.
        int y = preview.scrollView.getScrollY() + preview.layoutController.computeTopHeight() - preview.textView.getPaddingTop();
        return layout.getLineStart(layout.getLineForVertical(y));
    }

    @Test
    public void speedStaysWithinOneToHundredAndSetsTheDuration() {
        // A stored speed already at the maximum: pressing + must leave it at 100 and show that
        // value in the toast.
        Prefs.prefs.edit().putFloat(pref(R.string.pref_scroll_speed_key), 100f).commit();
        PreviewActivity fast = open(insertScript("Talk", SPEECH));
        button(fast, "+").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Speed: 100", ShadowToast.getTextOfLatestToast());
        assertEquals(100f, Prefs.prefs.getFloat(pref(R.string.pref_scroll_speed_key), 0), 0);
        float range = fast.textView.getHeight() - fast.scrollView.getHeight();
        // At speed 100 the view scrolls 301 dp per second, so the label must show the range
        // divided by that rate. A range of 6020 px at density 1 gives 20 s.
        float pixelsPerSecond = 301 * fast.getResources().getDisplayMetrics().density;
        assertEquals(MathUtils.formatTime(Math.round(range / pixelsPerSecond * 1000)),
                ((TextView) fast.findViewById(R.id.duration)).getText().toString());

        // A negative stored speed is raised to 1 when the screen opens, and pressing − at level 1
        // keeps it at 1.
        Prefs.prefs.edit().putFloat(pref(R.string.pref_scroll_speed_key), -3f).commit();
        PreviewActivity slow = open(insertScript("Other", SPEECH));
        assertEquals(1, slow.scrollView.getSpeedLevel());
        button(slow, "−").performClick();
        assertEquals("Speed: 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void focusBandAndWidthKeepTheirLimits() {
        Prefs.prefs.edit().putFloat(pref(R.string.pref_focus_key), 5f).putFloat(pref(R.string.pref_width_key), 10f).commit();
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View up = preview.findViewById(R.id.dim_up), down = preview.findViewById(R.id.dim_down), handle = preview.findViewById(R.id.drag_icon);
        int h = preview.scrollView.getHeight();
        // Below the minimums: a band of 10 % around the middle, text 40 % wide.
        assertEquals(h * 0.45f, up.getLayoutParams().height, 1);
        assertEquals(h * 0.45f, down.getLayoutParams().height, 1);
        // Text 40 % wide leaves 60 % as padding, split evenly as 30 % on each side.
        assertEquals(preview.scrollView.getWidth() * 0.3f, preview.textView.getPaddingRight(), 1);

        touch(handle, MotionEvent.ACTION_DOWN, 500);
        // A drag far upwards pins the band to the top: nothing is dimmed above it and 90 % below.
        // The stored centre is 5 % of the height, half of the 10 % band.
        touch(handle, MotionEvent.ACTION_MOVE, -5000);
        touch(handle, MotionEvent.ACTION_UP, -5000);
        assertEquals(0, up.getLayoutParams().height, 1);
        assertEquals(h * 0.9f, down.getLayoutParams().height, 1);
        assertEquals(h * 0.05f, Prefs.prefs.getInt(pref(R.string.pref_focus_center_key), 0), 1);
        touch(handle, MotionEvent.ACTION_DOWN, 0);
        // A drag far downwards pins the band to the bottom, leaving no dim area below.
        touch(handle, MotionEvent.ACTION_MOVE, 5000);
        assertEquals(0, down.getLayoutParams().height, 1);

        // A down and an up at the same point with no move shows the guide toast instead of moving
        // the band.
        touch(handle, MotionEvent.ACTION_DOWN, 100);
        touch(handle, MotionEvent.ACTION_UP, 100);
        assertEquals(preview.getString(R.string.focus_center_guide), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mirrorFlipsVerticallyByDefaultAndBack() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View mirror = button(preview, preview.getString(R.string.mirror));
        // The first click flips only Y; the second click restores it and stores the mirror switch
        // as false.
        mirror.performClick();
        assertEquals(-1f, preview.scrollView.getScaleY(), 0);
        assertEquals(1f, preview.scrollView.getScaleX(), 0);
        mirror.performClick();
        assertEquals(1f, preview.scrollView.getScaleY(), 0);
        assertFalse(Prefs.prefs.getBoolean(pref(R.string.pref_mirror_switch_key), true));
    }

    @Test
    public void playingKeepsTheScreenOnAndLeavingPauses() {
        ActivityController<PreviewActivity> controller = start(insertScript("Talk", SPEECH));
        PreviewActivity preview = controller.get();
        preview.findViewById(R.id.play_pause_button).performClick();
        // Masking the window flags isolates FLAG_KEEP_SCREEN_ON from any other flags the window
        // carries.
        assertTrue((preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Pausing the activity must stop the scroll and clear the keep-screen-on flag.
        controller.pause();
        assertTrue(preview.scrollView.stopped);
        assertEquals(0, preview.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void textSizeKeepsItsLimitsAndTheReadingSpot() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        // Scrolls so that the point 700 px below the top padding is at the top of the view.
        preview.scrollView.scrollTo(0, preview.textView.getPaddingTop() + 700);
        Layout layout = preview.textView.getLayout();
        // spot is the first offset on the line after the one covering y 699, so that line starts
        // at or below the view's top and is fully in view.
        int spot = layout.getLineStart(layout.getLineForVertical(700 - 1) + 1);
        int space = spaceAbove(preview, spot);

        key(preview, KeyEvent.KEYCODE_PLUS);
        // After one size step, the line holding spot must stay within 1 px of its earlier distance
        // from the view's top.
        assertEquals(space, spaceAbove(preview, spot), 1);

        float density = preview.getResources().getDisplayMetrics().density;
        // Twenty presses go past the upper bound, so the size must stop at 72 × density px; thirty
        // presses down stop at 12 × density px.
        for (int i = 0; i < 20; i++) key(preview, KeyEvent.KEYCODE_PLUS);
        assertEquals(72 * density, preview.textView.getTextSize(), 0.5);
        for (int i = 0; i < 30; i++) key(preview, KeyEvent.KEYCODE_MINUS);
        assertEquals(12 * density, preview.textView.getTextSize(), 0.5);
    }

    @Test
    public void paragraphJumpsWrapAround() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        // Page up from the start wraps to the last paragraph, which begins two characters after
        // the final blank line.
        key(preview, KeyEvent.KEYCODE_PAGE_UP);
        assertEquals(SPEECH.lastIndexOf("\n\n") + 2, atFocus(preview));
        // Page down from the last paragraph wraps to offset 0, and a second page down reaches the
        // start of the second paragraph.
        key(preview, KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(0, atFocus(preview));
        key(preview, KeyEvent.KEYCODE_PAGE_DOWN);
        assertEquals(SPEECH.indexOf("\n\n") + 2, atFocus(preview));
    }

    @Test
    public void readingSpotComesFromTheFloatingWindowAndSurvivesRotation() {
        // Title and content come through prefs here, and the spot arrives as the
        // SCROLL_SPOT_OFFSET and SCROLL_SPOT_TOP_SPACE extras.
        BaseApp.prefs.edit().putString("title", "Talk").putString("content", SPEECH).commit();
        // The first paragraph starting after character 1000, so the view has to scroll to place it
        // 50 px from the top.
        int offset = SPEECH.indexOf("\n\n", 1000) + 2;
        Intent intent = PreviewTest.intent(0, 4).putExtra("SCROLL_SPOT_OFFSET", offset).putExtra("SCROLL_SPOT_TOP_SPACE", 50);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class, intent).setup();
        // spaceAbove depends on both padding and scroll, so the check waits until paddingApplied
        // is set and a scroll has happened.
        waitFor("the spot", () -> controller.get().scrollView.paddingApplied && controller.get().scrollView.getScrollY() > 0);
        assertEquals(50, spaceAbove(controller.get(), offset));

        controller.get().scrollView.scrollTo(0, controller.get().scrollView.getScrollY() + 333);
        // updateScrollSpot records the spot after the extra scroll; the recreated activity must
        // put that offset back at the same distance from the top.
        controller.get().scrollView.updateScrollSpot();
        int spot = controller.get().scrollView.getScrollSpotOffset(), space = controller.get().scrollView.getScrollSpotTopSpace();
        controller.recreate();
        waitFor("the spot again", () -> controller.get().scrollView.paddingApplied && controller.get().scrollView.getScrollY() > 0);
        assertEquals(space, spaceAbove(controller.get(), spot));
    }

    @Test
    public void storedSpecificSettingsAreAppliedAndUpdated() {
        int id = insertScript("Talk", SPEECH);
        // The asserts below tie these values to speed 20, text size 40, width 60, a 50 % band and
        // a line-spacing multiplier of 2.
        ScriptSettings settings = new ScriptSettings(8, 20, 40, 60, 50);
        settings.scriptId = id;
        onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().insert(settings));
        ActivityController<PreviewActivity> controller = start(id);
        PreviewActivity preview = controller.get();
        // The settings apply after the screen opens, so the test waits for speed 20 before
        // checking the rest.
        waitFor("the settings", () -> preview.scrollView.getSpeedLevel() == 20);
        ShadowLooper.idleMainLooper();
        int h = preview.scrollView.getHeight();
        assertEquals(2f, preview.textView.getLineSpacingMultiplier(), 0);
        assertEquals(40 * preview.getResources().getDisplayMetrics().density, preview.textView.getTextSize(), 0.5);
        // A width of 60 % leaves 40 % as padding, 20 % on each side.
        assertEquals(preview.scrollView.getWidth() * 0.2f, preview.textView.getPaddingLeft(), 1);
        // The band is the part of the height not covered by the two dim views, here 50 %.
        assertEquals(h * 0.5f, h - preview.findViewById(R.id.dim_up).getLayoutParams().height - preview.findViewById(R.id.dim_down).getLayoutParams().height, 1);
        // The script's width also ends up in the global width preference.
        assertEquals(60f, Prefs.prefs.getFloat(pref(R.string.pref_width_key), 0), 0.01);

        button(preview, "+").performClick();
        controller.pause();
        // One + press raises the stored speed to 21 on pause; the size check then confirms the
        // existing row was updated, not a second row inserted.
        waitFor("the update", () -> onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()).get(0).step == 21);
        assertEquals(1, onDisk(() -> AppDatabase.getInstance().getScriptSettingsDao().getAll()).size());
    }

    @Test
    public void specificSettingsHelpCanBeTurnedOffAndNewScriptsHaveNone() {
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        // The first action shows the help dialog; ticking its box and confirming turns the help
        // off. After that, two more actions show no new dialog and leave the item checked.
        menu(preview).performIdentifierAction(R.id.action_specific_settings, 0);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) help.findViewById(R.id.no_specific_settings_help)).setChecked(true);
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        menu(preview).performIdentifierAction(R.id.action_specific_settings, 0);
        menu(preview).performIdentifierAction(R.id.action_specific_settings, 0);
        assertEquals(help, ShadowDialog.getLatestDialog());
        assertTrue(menu(preview).findItem(R.id.action_specific_settings).isChecked());

        BaseApp.prefs.edit().putString("title", "Draft").putString("content", "Words").commit();
        // A draft opened from prefs text instead of a saved script must hide the specific-settings
        // item.
        PreviewActivity draft = Robolectric.buildActivity(PreviewActivity.class, PreviewTest.intent(0, 2)).setup().get();
        waitFor("the draft", () -> "Words".contentEquals(draft.textView.getText()));
        assertFalse(menu(draft).findItem(R.id.action_specific_settings).isVisible());
    }

    @Test
    public void floatingWindowGuideShowsUntilTurnedOff() {
        // Removing the key makes the guide show as on a first run; ticking the box before Got it
        // hides the guide and stores false.
        BaseApp.prefs.edit().remove("SHOW_FLOATING_GUIDE_KEY").commit();
        PreviewActivity preview = open(insertScript("Talk", SPEECH));
        View guide = preview.findViewById(R.id.floating_window_guide_screen);
        assertEquals(View.VISIBLE, guide.getVisibility());
        ((CheckBox) guide.findViewById(R.id.not_show_again_floating_guide)).setChecked(true);
        guide.findViewById(R.id.floating_guide_got_it_button).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(BaseApp.prefs.getBoolean("SHOW_FLOATING_GUIDE_KEY", true));
    }
}
