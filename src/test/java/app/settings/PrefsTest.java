/*
 * Writes one preference of each supported type through Prefs.PrefUtil and reads each back, either
 * through the same helper or through the raw shared preferences. It then checks that mismatched or
 * unsupported types throw.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bravovel.elegantteleprompter.AppTestBase;
import com.bravovel.elegantteleprompter.R;

import org.junit.Test;

import app.base.BaseApp;

/** Each value is stored and read with the type of the value given; other types are refused. */
public class PrefsTest extends AppTestBase {

    @Test
    public void valuesKeepTheirTypeAndAWrongTypeFails() {
        Prefs.PrefUtil.setPref(R.string.pref_width_key, 80f);
        Prefs.PrefUtil.setPref(R.string.pref_text_color_key, -256);
        Prefs.PrefUtil.setPref(R.string.pref_flip_key, "1");
        Prefs.PrefUtil.setPref(R.string.pref_loop_key, true);

        // Reads straight from BaseApp.prefs under the key's literal name, which shows the value
        // was stored as a float under that string.
        assertEquals(80f, BaseApp.prefs.getFloat("pref_width_key", 0f), 0f);
        assertEquals(-256, Prefs.PrefUtil.getPref(R.string.pref_text_color_key, -1));
        assertEquals("1", Prefs.PrefUtil.getPref(R.string.pref_flip_key, "0"));
        assertEquals(true, Prefs.PrefUtil.getPref(R.string.pref_loop_key, false));

        // An Integer default for a key that holds a float: the stored type differs, so the read
        // fails with a cast error.
        assertThrows(ClassCastException.class, () -> Prefs.PrefUtil.getPref(R.string.pref_width_key, 80));
        // Double is not one of the stored types, so setPref refuses it.
        assertThrows(IllegalArgumentException.class, () -> Prefs.PrefUtil.setPref(R.string.pref_width_key, 80.0));
        // A null default gives getPref no type to read with, so it is refused as well.
        assertThrows(IllegalArgumentException.class, () -> Prefs.PrefUtil.getPref(R.string.pref_width_key, null));
    }
}
