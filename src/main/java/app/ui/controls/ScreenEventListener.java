package app.ui.controls;

import android.content.Intent;
import android.util.Log;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.fullscreen.PreviewActivity;
import com.bravovel.elegantteleprompter.recovery.ui.RecoveryActivity;

import app.settings2.SettingsFragment;
import callbacks.SummaryListener;
import crash.CrashComponent;
import events.EventCallback;
import inject.LazyValue;
import inject.ValueProvider;

public final class ScreenEventListener implements AutoScrollView.DurationChangeListener, EventCallback, Preference.e_2, LazyValue.Handler
{
	public final Object owner;

	public ScreenEventListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public final void onScrollEnd() {
		PreviewActivity activity = (PreviewActivity) owner;
		// The flag is cleared before the ad is shown, so the pending ad is shown only once.
		if (activity.pendingAdShow) {
			activity.pendingAdShow = false;
			activity.showPendingAd();
		} else {
			activity.adManager.onEndReached();
		}
	}

	@Override
	public final void onTaskReady(ValueProvider task) {
		((CrashComponent) task.get()).activate();
		Log.isLoggable("FirebaseCrashlytics", 3);
	}

	@Override
	public final void b(Preference preference) {
		SettingsFragment fragment = (SettingsFragment) owner;
		SummaryListener listener = SettingsFragment.summaryListener;
		Intent intent = new Intent(fragment.x(), RecoveryActivity.class);
		// PURPOSE 0 is passed to the recovery screen.
		intent.putExtra("PURPOSE", 0);
		fragment.o0(intent);
	}
}
