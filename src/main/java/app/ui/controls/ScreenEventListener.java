/*
 * Adapts several callbacks to one owner object whose type each method assumes. After an ad closes,
 * a preview activity either opens its floating window or loads another ad; a duration change
 * updates the total-time label; a ready crash component is activated; and a preference click opens
 * the recovery screen.
 */
package app.ui.controls;

import android.content.Intent;
import android.util.Log;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;

import app.ads.AdClosedListener;
import app.packages.MathUtils;
import app.settings.SettingsFragment;
import crash.CrashComponent;
import events.EventCallback;
import inject.LazyValue;
import inject.ValueProvider;
import listeners.SummaryChangeListener;

public final class ScreenEventListener implements AutoScrollView.DurationChangeListener, AdClosedListener, EventCallback, Preference.OnPreferenceClickListener, LazyValue.Handler
{
	public final Object owner;

	public ScreenEventListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public final void onAdClosed() {
		PreviewActivity activity = (PreviewActivity) owner;
		// The pending flag is cleared before launching, so a later close loads an ad instead of
		// launching the window again.
		if (activity.pendingAdShow) {
			activity.pendingAdShow = false;
			activity.launchFloatingWindow();
		} else {
			activity.adManager.loadAd();
		}
	}

	@Override
	public final void onDurationChanged(long duration) {
		ScrollProgressBinder binder = (ScrollProgressBinder) owner;
		binder.totalTimeLabel.setText(MathUtils.formatTime(duration));
	}

	@Override
	public final void onTaskReady(ValueProvider task) {
		((CrashComponent) task.get()).activate();
		Log.isLoggable("FirebaseCrashlytics", 3);
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		SettingsFragment fragment = (SettingsFragment) owner;
		SummaryChangeListener listener = SettingsFragment.summaryListener;
		// Starts the recovery activity from the fragment's host activity with a PURPOSE extra of
		// 0, and reports the click as handled.
		Intent intent = new Intent(fragment.getActivity(), RecoveryActivity.class);
		intent.putExtra("PURPOSE", 0);
		fragment.startActivity(intent);
		return true;
	}
}
