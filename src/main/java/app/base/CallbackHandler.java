package app.base;

import android.app.Activity;
import android.view.View;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.R;

import app.createscript.CallbackAdapter;
import j4.r_2;
import overlay.OverlayPermissionHelper;
import app.settings.SettingsFragment;
import app.ui.IntentLauncher;

import java.io.Serializable;

/**
 * Implements several single-method callbacks; {@link #owner} is the object the
 * called callback works on.
 */
public final class CallbackHandler implements
		y3.a_2.f_2, r_2.a_2, ActivityResultCallback,
		Preference.OnPreferenceChangeListener {

	public final Object owner;

	public CallbackHandler(final Object owner) {
		this.owner = owner;
	}

	@Override
	public final Object apply(Object target) {
		r_2 store = (r_2) owner;
		SQLiteDatabase db = (SQLiteDatabase) target;
		// Clears all dropped-event rows, then stores store.i.a() as the last upload time, both on
		// the given database.
		db.compileStatement("DELETE FROM log_event_dropped").execute();
		db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.i.a()).execute();
		return null;
	}

	/** The hidden auto-hiding tip is no longer showing. */
	@Override
	public final void onHide(View view) {
		((Tip) owner).popupShowing = false;
	}

	@Override
	public final void onActivityResult(Object o) {
		ActivityResult result = (ActivityResult) o;
		int i = result.getResultCode();
		IntentLauncher.ResultCallback resultCallback = (IntentLauncher.ResultCallback) owner;
		OverlayPermissionHelper permissionHelper = (OverlayPermissionHelper) ((CallbackAdapter) resultCallback).target;
		Activity activity = permissionHelper.activity;
		// Before API 23 there is no runtime overlay permission and Settings.canDrawOverlays does
		// not exist, so the helper starts directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity))
			permissionHelper.startFloatingWindow();
		else
			Toast.makeText(activity, R.string.floating_window_permission_not_granted, Toast.LENGTH_LONG)
			     .show();
	}

	@Override
	public final boolean onPreferenceChange(Preference p, Object newValue) {
		Fragment fragment = (SettingsFragment) owner;
		String newLanguageCode = newValue.toString();
		// The summary is updated even when the value did not change.
		SettingsFragment.updateSummary(p, newLanguageCode);
		Activity activity = fragment.getActivity();
		// getActivity() can return null, and then nothing is saved. The screen is recreated only when the
		// stored language really changed.
		if (activity != null && LanguagePrefs.saveLanguage(activity, newLanguageCode))
			// Recreate the screen so the new language is applied.
			activity.recreate();
		return true;
	}
}
