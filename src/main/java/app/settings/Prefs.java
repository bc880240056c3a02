/*
 * Reads and writes app settings in the shared preferences store, with every key resolved from a
 * string resource through ResUtils on each access. getPref and setPref dispatch on the runtime
 * type of the default or value. The text size, font style and font family getters build on getPref
 * and take their defaults from resources.
 */
package app.settings;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import app.base.BaseApp;

import com.bravovel.elegantteleprompter.R;

import util.ResUtils;

public final class Prefs {
    public static SharedPreferences prefs
            = BaseApp.prefs;
    /**
     * Read once when the class loads; it turns stored sizes into pixels.
     */
    public static final float density
            = BaseApp.appContext.getResources().getDisplayMetrics().density;

    public static final class PrefUtil {

        /**
         * The stored size is scaled by density, so a stored 18 on a 2.0-density screen returns 36.
         * When nothing is stored, the default string resource is parsed as a float.
         */
        public static float getTextSize() {
            return ((Number) getPref(R.string.pref_text_size_key,
                    Float.parseFloat(ResUtils.getString(R.string.text_size_default_value)))).floatValue() * density;
        }

        /**
         * Both flags set gives BOLD_ITALIC; otherwise bold alone gives BOLD, italic alone gives
         * ITALIC, and neither gives NORMAL.
         */
        public static int getFontStyle() {
            return ((Boolean) getPref(R.string.pref_bold_key,
                    BaseApp.appContext.getResources().getBoolean(R.bool.pref_bold_default))) &&
                    ((Boolean) getPref(R.string.pref_italic_key,
                            BaseApp.appContext.getResources().getBoolean(R.bool.pref_italic_default))) ?
                    Typeface.BOLD_ITALIC : ((Boolean) getPref(R.string.pref_bold_key,
                    BaseApp.appContext.getResources().getBoolean(R.bool.pref_bold_default))) ?
                    Typeface.BOLD : ((Boolean) getPref(R.string.pref_italic_key,
                    BaseApp.appContext.getResources().getBoolean(R.bool.pref_italic_default))) ?
                    Typeface.ITALIC : Typeface.NORMAL;
        }

        /**
         * The class of the default picks the typed getter and so the type returned. If a value of
         * another type is stored under the same key, SharedPreferences throws ClassCastException.
         */
        public static Object getPref(int resourceId, Object defaultValue) {
            String key = ResUtils.getString(resourceId);
            SharedPreferences pref = prefs;

            if (defaultValue instanceof Float) {
                return pref.getFloat(key, ((Number) defaultValue).floatValue());
            } else if (defaultValue instanceof Integer) {
                return pref.getInt(key, ((Number) defaultValue).intValue());
            } else if (defaultValue instanceof String) {
                return pref.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return pref.getBoolean(key, (boolean) (Boolean) defaultValue);
            } else {
                throw new IllegalArgumentException("Invalid value type");
            }
        }

        /**
         * Unsupported types throw before apply, so nothing is written. A null value matches no
         * branch and reaches value.getClass(), which throws NullPointerException.
         */
        public static void setPref(int resourceId, Object value) {
            String key = ResUtils.getString(resourceId);
            SharedPreferences.Editor editor = prefs.edit();

            if (value instanceof Float) {
                editor.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                editor.putInt(key, ((Number) value).intValue());
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) (Boolean) value);
            } else {
                throw new IllegalArgumentException("Invalid value type: " + value.getClass() + " is not supported");
            }
            // apply updates the in-memory values at once and writes to disk in the background.
            editor.apply();
        }

        public static String getFontFamily() {
            return (String) getPref(R.string.pref_font_family_key, ResUtils.getString(R.string.font_family_default));
        }
    }
}
