/*
 * Exercises the settings, font, remote-key and upgrade screens under Robolectric, reaching each
 * one the way a user does. openSettings taps the main screen's Settings action, and pref finds a
 * preference inside a screen's PreferenceFragmentCompat by its key string resource. choose,
 * clickText and press stand in for taps and key presses. After each action the tests read both
 * what the screen shows (summaries, labels, the sample text, dialog titles) and what was stored
 * through Prefs or BaseApp.prefs. Helpers idle the main looper after taps whose effects are
 * posted, and statics a test changes are reset after every test.
 */
package com.bravovel.elegantteleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.remote.KeyItem;
import com.bravovel.elegantteleprompter.remote.RemoteSettings;
import com.bravovel.elegantteleprompter.settings.SettingsActivity;
import com.bravovel.elegantteleprompter.settings.font.FontActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

import app.base.BaseApp;
import app.settings.Prefs;

public class SettingsTest extends AppTestBase {

    /**
     * Runs after every test because the default locale and FontActivity.sampleText are statics
     * that outlive a test and would otherwise carry one test's values into the next.
     */
    @After
    public void resetStatics() {
        Locale.setDefault(Locale.US);
        FontActivity.sampleText = "";
    }

    /** Opens the settings as a person does: the main screen's Settings action. */
    static ActivityController<SettingsActivity> openSettings() {
        acceptPrivacyPolicy();
        MainActivity main = startMain().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // started turns the launch the main screen just made into a controller for
        // SettingsActivity; tests keep the controller itself where the activity may be recreated.
        return started(SettingsActivity.class, main);
    }

    /**
     * The preference type is fixed by the caller's assignment, so a wrong T fails only there as a
     * ClassCastException; a container with no fragment gives a null fragment and a
     * NullPointerException.
     */
    static <T extends Preference> T pref(Activity activity, int fragmentId, int key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(fragmentId);
        return fragment.findPreference(activity.getString(key));
    }

    /**
     * SettingsActivity hosts its preference fragment in the window's content view, so that
     * container is searched.
     */
    static <T extends Preference> T pref(SettingsActivity settings, int key) {
        return pref(settings, android.R.id.content, key);
    }

    /** Taps the list preference and picks the entry with that value in its dialog. */
    static void choose(ListPreference preference, String value) {
        preference.performClick();
        // Idling lets the dialog the click opens actually show before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The value must be one of the entry values; its position there is the row clicked, e.g.
        // with the orientation values 0, 1, 2, choosing "2" clicks row 2.
        int index = Arrays.asList(preference.getEntryValues()).indexOf(value);
        dialog.getListView().performItemClick(null, index, index);
        // A second idle runs the work the item click posts, so the stored value and the summary
        // are updated before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void generalSettingsShowTheirValuesAndStoreThemAsTheirReadersRead() {
        SettingsActivity settings = openSettings().get();

        ListPreference spacing = pref(settings, R.string.pref_line_spacing_key);
        // Before any choice the summary shows the default spacing.
        assertEquals("1.5", spacing.getSummary().toString());
        choose(spacing, "2.0");
        // The summary drops a trailing .0 while the stored string keeps it: choosing "2.0" shows
        // "2" but stores "2.0".
        assertEquals("2", spacing.getSummary().toString());
        assertEquals("2.0", Prefs.PrefUtil.getPref(R.string.pref_line_spacing_key, "1.5"));

        ListPreference flip = pref(settings, R.string.pref_flip_key);
        choose(flip, "1");
        assertEquals("Horizontal", flip.getSummary().toString());
        assertEquals("1", Prefs.PrefUtil.getPref(R.string.pref_flip_key, "0"));

        ListPreference orientation = pref(settings, R.string.pref_orientation_key);
        assertEquals("Automatic", orientation.getSummary().toString());
        choose(orientation, "1");
        assertEquals("Portrait", orientation.getSummary().toString());
        // Each orientation choice is applied to the settings screen at once: "1" portrait, "2"
        // landscape, and "0" back to the user orientation, which the summary calls Automatic.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
        choose(orientation, "2");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getRequestedOrientation());
        choose(orientation, "0");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, settings.getRequestedOrientation());

        // These three switches start off, so one click each stores Boolean.TRUE under its key.
        for (int key : new int[]{R.string.pref_center_text_key, R.string.pref_tap_to_play_pause_key, R.string.pref_loop_key}) {
            pref(settings, key).performClick();
            assertEquals(Boolean.TRUE, Prefs.PrefUtil.getPref(key, Boolean.FALSE));
        }

        // The crash-log switch sets collectionEnabled on the object reached through x7.d_2.a().a,
        // and a second click clears it, so the switch starts off.
        pref(settings, R.string.pref_share_crash_logs).performClick();
        assertTrue(x7.d_2.a().a.collectionEnabled);
        pref(settings, R.string.pref_share_crash_logs).performClick();
        assertFalse(x7.d_2.a().a.collectionEnabled);

        assertEquals("3.60", pref(settings, R.string.pref_version).getSummary().toString());
    }

    @Test
    public void settingsEntriesOpenTheirScreens() {
        SettingsActivity settings = openSettings().get();

        pref(settings, R.string.pref_text_size_key).performClick();
        // started takes each launch in turn, which leaves the backup screen's intent as the next
        // one read from the shadow below.
        started(FontActivity.class, settings);
        pref(settings, R.string.remote_settings_key).performClick();
        started(RemoteSettings.class, settings);
        pref(settings, R.string.backup_restore_key).performClick();
        Intent backup = shadowOf(settings).getNextStartedActivity();
        assertEquals(RecoveryActivity.class.getName(), backup.getComponent().getClassName());
        // The default of -1 makes a missing PURPOSE extra fail the check rather than pass as 0.
        assertEquals(0, backup.getIntExtra("PURPOSE", -1));
        pref(settings, R.string.pref_privacy_policy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The privacy policy opens as a plain VIEW intent whose data is the privacy_policy_link
        // string.
        assertEquals(settings.getString(R.string.privacy_policy_link), policy.getDataString());
    }

    @Test
    public void choosingALanguageStoresItAndRecreatesTheScreen() {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity before = controller.get();

        ListPreference language = pref(before, R.string.pref_language_key);
        assertEquals("System default", language.getSummary().toString());
        // Choosing the value already in effect keeps the same activity instance, so nothing is
        // recreated when nothing changed.
        choose(language, "SYSTEM_DEFAULT");
        assertSame(before, controller.get());
        choose(language, "en");

        assertEquals("en", Prefs.PrefUtil.getPref(R.string.pref_language_key, "SYSTEM_DEFAULT"));
        // Picking a real language stores its code and recreates the screen; the controller then
        // hands back the new instance, whose summary reads English.
        assertNotSame(before, controller.get());
        assertEquals("English", pref(controller.get(), R.string.pref_language_key).getSummary().toString());
    }

    /** Finds the shown view with that text and clicks the nearest view that listens for clicks. */
    static void clickText(View root, String text) {
        // viewWithText must find the text, and some ancestor must listen for clicks; climbing past
        // the root reaches a parent that isn't a View, and the cast or the call fails.
        View view = viewWithText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first SeekBar in child order, or null when the tree
     * holds none.
     */
    static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Opens the font screen through the text size entry, the same path
     * settingsEntriesOpenTheirScreens checks.
     */
    static FontActivity openFont(SettingsActivity settings) {
        pref(settings, R.string.pref_text_size_key).performClick();
        return started(FontActivity.class, settings).get();
    }

    static void press(Activity activity, int keyCode) {
        // Both halves of the key press are sent, since a screen may act on either the press or the
        // release.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    static String dialogTitle() {
        // Reads the title of the newest dialog through appcompat's alertTitle id; the tests use it
        // to see that the pro upgrade dialog opened.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void fontScreenShowsTheSettingsAndChangesTheSampleAtOnce() {
        SettingsActivity settings = openSettings().get();
        // List values are colors as signed ints: "-256" is 0xFFFFFF00, opaque yellow, and "-1" is
        // 0xFFFFFFFF, white, which is how the assertions below compare them.
        choose(pref(settings, R.string.pref_text_color_key), "-256");
        choose(pref(settings, R.string.pref_background_color_key), "-1");
        assertEquals("Yellow", pref(settings, R.string.pref_text_color_key).getSummary().toString());
        assertEquals(0xFFFFFF00, Prefs.PrefUtil.getPref(R.string.pref_text_color_key, -1));
        // Turning centering on here is what makes the sample centered on the font screen.
        pref(settings, R.string.pref_center_text_key).performClick();

        FontActivity font = openFont(settings);
        TextView sample = font.textView;
        // With no script text carried over, the sample is the sample_text string.
        assertEquals(font.getString(R.string.sample_text), sample.getText().toString());
        assertEquals(0xFFFFFF00, sample.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) font.scrollView.getBackground()).getColor());
        // Only the horizontal bits of the gravity are compared, so any vertical part doesn't
        // matter.
        assertEquals(Gravity.CENTER_HORIZONTAL, sample.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The size pref starts at 30 and the view's pixel size is that times Prefs.density, e.g.
        // 45 px at density 1.5.
        assertEquals(30 * Prefs.density, sample.getTextSize(), 0.01);

        // A DPAD_RIGHT key on the seek bar moves it up a step, which stores a larger size and
        // resizes the sample at once; only that the size is above 30 is checked, not the step.
        seekBar(font.findViewById(R.id.font_preferences)).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        float size = (Float) Prefs.PrefUtil.getPref(R.string.pref_text_size_key, 0f);
        assertTrue(size > 30);
        assertEquals(size * Prefs.density, sample.getTextSize(), 0.01);

        // Bold and italic are separate switches whose combination sets the sample's style: bold
        // alone gives BOLD, both give BOLD_ITALIC, and clearing both gives NORMAL; getFontStyle
        // returns the same combined value.
        pref(font, R.id.font_preferences, R.string.pref_bold_key).performClick();
        assertEquals(Typeface.BOLD, sample.getTypeface().getStyle());
        pref(font, R.id.font_preferences, R.string.pref_italic_key).performClick();
        assertEquals(Typeface.BOLD_ITALIC, sample.getTypeface().getStyle());
        assertEquals(Typeface.BOLD_ITALIC, Prefs.PrefUtil.getFontStyle());
        pref(font, R.id.font_preferences, R.string.pref_bold_key).performClick();
        pref(font, R.id.font_preferences, R.string.pref_italic_key).performClick();
        assertEquals(Typeface.NORMAL, sample.getTypeface().getStyle());
    }

    @Test
    public void fontScreenFromThePreviewShowsTheScriptAsSample() {
        String content = "Ladies and gentlemen, thank you for being here tonight. ".repeat(3);
        int id = insertScript("Welcome", content);
        // The preview gets the stored script's id in the script_id extra.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("script_id", id)).setup().get();
        // The script's text shows up asynchronously, so it is polled for.
        waitFor("the script", () -> texts(preview).contains(content));

        shadowOf(preview).clickMenuItem(R.id.action_settings);
        // Settings is opened from the preview's own menu, and the font screen reached from there
        // shows the script's text in place of the usual sample.
        FontActivity font = openFont(started(SettingsActivity.class, preview).get());

        assertEquals(content, font.textView.getText().toString());
    }

    @Test
    public void fontFamilyChooserStoresSansSerifAndGatesTheOthers() {
        // commit writes synchronously, so the font screen already reads "serif" when it starts.
        Prefs.prefs.edit().putString(RuntimeEnvironment.getApplication().getString(R.string.pref_font_family_key), "serif").commit();
        FontActivity font = openFont(openSettings().get());
        Preference family = pref(font, R.id.font_preferences, R.string.pref_font_family_key);
        assertEquals("serif", family.getSummary().toString());

        family.performClick();
        ShadowLooper.idleMainLooper();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The chooser sheet lists 13 families, four of which are then checked by name.
        assertEquals(13, ((RecyclerView) sheet.findViewById(R.id.font_family_list)).getAdapter().getItemCount());
        for (String name : new String[]{"sans-serif", "monospace", "sans-serif-light", "sans-serif-condensed"}) assertNotNull(viewWithText(sheet, name));
        // Monospace is gated: tapping it opens the pro upgrade dialog and leaves the stored family
        // at serif.
        clickText(sheet, "monospace");
        assertEquals(font.getString(R.string.pro_version), dialogTitle());
        assertEquals("serif", Prefs.PrefUtil.getFontFamily());

        family.performClick();
        ShadowLooper.idleMainLooper();
        // sans-serif is not gated: choosing it stores it and updates the entry's summary at once.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "sans-serif");
        assertEquals("sans-serif", Prefs.PrefUtil.getFontFamily());
        assertEquals("sans-serif", family.getSummary().toString());
    }

    @Test
    public void remoteKeysAreBoundClearedAndRestored() {
        SettingsActivity settings = openSettings().get();
        pref(settings, R.string.remote_settings_key).performClick();
        RemoteSettings remote = started(RemoteSettings.class, settings).get();
        KeyItem play = remote.findViewById(R.id.play_pause_item);
        String key = remote.getString(R.string.play_pause_key);
        // Key labels are the KeyEvent names without the KEYCODE_ prefix, e.g. KEYCODE_SPACE shows
        // as SPACE; play/pause starts bound to space.
        String space = KeyEvent.keyCodeToString(KeyEvent.KEYCODE_SPACE).replace("KEYCODE_", "");
        assertEquals(space, play.keyCodeView.getText().toString());

        // A click puts the row into listening mode, shown by the press_any_key label.
        play.performClick();
        assertEquals(remote.getString(R.string.press_any_key), play.keyCodeView.getText().toString());
        // DPAD_UP is already bound, so it is refused with the key_exists toast and the row keeps
        // listening.
        press(remote, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(remote.getString(R.string.key_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(remote.getString(R.string.press_any_key), play.keyCodeView.getText().toString());
        // An unused key is taken: the label shows its name and its code is stored under the row's
        // preference key.
        press(remote, KeyEvent.KEYCODE_VOLUME_UP);
        String volumeUp = KeyEvent.keyCodeToString(KeyEvent.KEYCODE_VOLUME_UP).replace("KEYCODE_", "");
        assertEquals(volumeUp, play.keyCodeView.getText().toString());
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, BaseApp.prefs.getInt(key, 0));

        play.performClick();
        // Back while listening cancels without finishing the screen and keeps the previous
        // binding.
        press(remote, KeyEvent.KEYCODE_BACK);
        assertEquals(volumeUp, play.keyCodeView.getText().toString());
        assertFalse(remote.isFinishing());

        // A long press clears the binding, leaving an empty label and 0 stored.
        play.performLongClick();
        assertEquals("", play.keyCodeView.getText().toString());
        assertEquals(0, BaseApp.prefs.getInt(key, -1));

        // Restore defaults puts space back on play/pause.
        clickText(remote.getWindow().getDecorView(), remote.getString(R.string.restore_defaults));
        assertEquals(space, play.keyCodeView.getText().toString());
        assertEquals(62, BaseApp.prefs.getInt(key, 62));

        // tmp_speed is the pro-only row, so a click on it opens the upgrade dialog.
        remote.findViewById(R.id.tmp_speed).performClick();
        assertEquals(remote.getString(R.string.pro_version), dialogTitle());
    }

    /** The upgrade dialog as the remote keys screen opens it for the pro-only row. */
    static AlertDialog openUpgradeDialog() {
        // Reaches the dialog through settings and the remote keys screen, then idles so the dialog
        // is showing before it is fetched.
        SettingsActivity settings = openSettings().get();
        pref(settings, R.string.remote_settings_key).performClick();
        started(RemoteSettings.class, settings).get().findViewById(R.id.tmp_speed).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The paid app's page on the store's website, which is what should open when no store app can
     * take the market link.
     */
    static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.example.elegantteleprompter.paid";

    /** Lets an installed app (the store or a browser) open this intent; no other activity resolves. */
    static void installHandler(Intent intent, String packageName) {
        // A fake ResolveInfo naming packageName as the handler is registered for exactly this
        // intent.
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
        // With checkActivities on, starting an intent that no registered activity resolves throws
        // instead of being recorded, so only the registered intent can succeed; this is how each
        // upgrade test decides which link ends up started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void upgradeButtonOpensThePaidAppInTheStore() {
        // Only the market link, aimed at the store package, resolves, so clicking upgrade records
        // that link.
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.elegantteleprompter.paid"))
                .setPackage("com.android.vending"), "com.android.vending");

        openUpgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.elegantteleprompter.paid", started.getDataString());
    }

    @Test
    public void upgradeWithoutAStoreAppOpensTheStoreWebPage() {
        // Here only a browser resolves the web page, so the market link can't start and the web
        // page is what gets started.
        installHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), "com.example.browser");

        openUpgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WEB_PAGE, started.getDataString());
    }
}
