/*
 * Stores the chosen language code in the default preferences and returns true only when it differs
 * from the stored value, where an absent value counts as SYSTEM_DEFAULT. Callers can then recreate
 * screens only on a real change.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravovel.elegantteleprompter.R;

public final class LanguagePrefs {

	public static boolean saveLanguage(Context context, String language) {
		final String KEY = context.getString(R.string.pref_language_key);
		final String DEFAULT = "SYSTEM_DEFAULT";
		String existingLanguage = BaseApp.getPrefs(context).getString(KEY, DEFAULT);
		if (existingLanguage.equals(language))
			return false;

		SharedPreferences.Editor editor = BaseApp.prefs.edit();
		editor.putString(KEY, language);
		editor.apply();

		return true;
	}

}
