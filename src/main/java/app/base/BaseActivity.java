/*
 * Base activity that applies the language stored in preferences when its context is attached, and
 * on resume either recreates itself or applies the stored screen orientation. onCreate records the
 * language in effect at creation and sets the title from the manifest label. onResume compares
 * that recorded language with the current preference, so a language changed on another screen
 * takes effect when this one returns.
 */
package app.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bravovel.elegantteleprompter.R;

import app.log.Logger;
import app.settings.Prefs;

import java.util.Locale;

public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
	public static final int NO_FLAGS = 0;
	public String languageCode;

	@Override
	public final void attachBaseContext(Context context) {
		final String KEY = context.getString(R.string.pref_language_key);
		final String DEFAULT = "SYSTEM_DEFAULT";
		String language = BaseApp.getPrefs(context).getString(KEY, DEFAULT);
		// The SYSTEM_DEFAULT sentinel leaves the context untouched, so the device locale applies;
		// any other stored value, such as "fr", becomes the default Locale and is applied through
		// a configuration context.
		if (!language.equals(DEFAULT)) {
			Locale newLocale = new Locale(language);
			Locale.setDefault(newLocale);
			Configuration configuration = new Configuration();
			configuration.setLocale(newLocale);
			context = context.createConfigurationContext(configuration);
		}

		super.attachBaseContext(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.log("onCreate: " + this.getClass().getSimpleName());
		super.onCreate(savedInstanceState);
		languageCode = BaseApp.getPrefs(this)
		                      .getString(getString(R.string.pref_language_key), "SYSTEM_DEFAULT");
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
			// labelRes is 0 when the manifest gives no resource label, so the title is set only
			// when one exists.
			if (info.labelRes != NO_FLAGS)
				setTitle(info.labelRes);
		} catch (PackageManager.NameNotFoundException ignored) { }
	}

	@Override
	public void onPause() {
		Logger.log("onPause: " + this.getClass().getSimpleName());
		super.onPause();
	}

	@Override
	public void onResume() {
		Logger.log("onResume: " + this.getClass().getSimpleName());
		super.onResume();
		String newLanguage = BaseApp.getPrefs(this)
		                            .getString(getString(R.string.pref_language_key), "SYSTEM_DEFAULT");
		// Recreating runs attachBaseContext again, which is the step that picks up the new locale.
		if (languageCode != null && !languageCode.equals(newLanguage)) {
			// recreate() will restart this activity only, not the whole app.
			recreate();
		} else {
			// The orientation preference is stored as a string: "1" maps to portrait, and values
			// outside 0 to 2 are passed through as raw ActivityInfo orientation constants.
			int savedOrientation = Integer.parseInt((String) Prefs.PrefUtil.getPref(R.string.pref_orientation_key, "0"));
			// Map the stored choice to an ActivityInfo orientation value.
			int orientation = switch (savedOrientation) {
				case 0 -> ActivityInfo.SCREEN_ORIENTATION_USER;
				case 1 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				case 2 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				default -> savedOrientation;
			};

			try {
				setRequestedOrientation(orientation);
			} catch (Exception ignored) {

			}
		}
	}
}
