/*
 * Routes several unrelated callbacks to one object, and each method casts target to the type its
 * role needs. The roles are: a cursor pass that records rows as dropped events, a preference click
 * that calls SettingsFragment.openPlayStore, a size-change hook that lays out the preview, a
 * section that returns a stored value, and a task completion that settles a result source. A
 * delegate built for one role fails with ClassCastException if another role's method is called
 * with a target of the wrong type.
 */
package app.ui.controls;

import android.app.Activity;
import android.database.Cursor;
import android.widget.TextView;

import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.settings.GeneralPreferenceFragment;

import app.settings.SettingsFragment;

import async.PendingResult;
import async.ResultSource;
import async.TaskCallback;
import encoding.EventFormat;
import metrics.DroppedEvent;
import persistence.EventDatabase;
import persistence.ValueSource;
import sync.Guard;
import util.BackgroundExecutor;

import java.util.concurrent.ExecutorService;

public final class CallbackDelegate
		implements AutoScrollView.SizeChangeListener, Preference.OnPreferenceClickListener, Guard.Section, EventDatabase.CursorFunction, TaskCallback {
	/**
	 * Shared by all the callbacks; its runtime type decides which of them can be called without a
	 * cast failure.
	 */
	public final Object target;

	@Override
	public final Object apply(Object source) {
		EventDatabase db = (EventDatabase) target;
		Cursor c = (Cursor) source;
		EventFormat eventFormat = EventDatabase.format;
		// Reads every row left after the cursor's current position, taking column 0 as an int id
		// and column 1 as a name, and records each one with cause MAX_RETRIES_REACHED; the
		// function itself always returns null.
		while (c.moveToNext()) {
			int i = c.getInt(0);
			String name = c.getString(1);
			db.recordDroppedEvent(i, DroppedEvent.Cause.MAX_RETRIES_REACHED, name);
		}
		return null;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		Activity activity = (Activity) target;
		int i = GeneralPreferenceFragment.flags;
		SettingsFragment.openPlayStore(activity);
		return true;
	}

	/**
	 * Takes the scroll view's measured size, pads the text to the stored width ratio and sizes
	 * the focus band (only without opacity controls, as in applyAllPreferences).
	 */
	@Override
	public final void onSizeChanged(int width, int height) {
		PreviewLayoutController controller = ((ScrollSpeedController) target).layoutController;
		// The size is stored before the early return, because applyFocusCenter and
		// updateLayoutHeights do nothing while viewHeight is 0, and applyAllPreferences pads only
		// once contentWidth is known.
		controller.viewHeight = height;
		controller.contentWidth = width;
		if (controller.hasOpacityControls) return;
		// A ratio of 0 means the preferences are not applied yet; applying them pads the text.
		if (controller.widthRatio != 0) {
			// For example, widthRatio 0.8 and width 1000 give (0.2 * 1000) / 2 = 100 px of padding
			// on each side.
			int sideMargin = (int) ((1 - controller.widthRatio) * width / 2);
			TextView textView = controller.textView;
			textView.setPadding(sideMargin, textView.getPaddingTop(), sideMargin, textView.getPaddingBottom());
		}
		controller.applyFocusCenter();
	}

	@Override
	public final Object run() {
		// Returns whatever the ValueSource yields, unchanged.
		return ((ValueSource) target).get();
	}

	@Override
	public final Object onTaskComplete(PendingResult task) {
		ResultSource resultSource = (ResultSource) target;
		ExecutorService executorService = BackgroundExecutor.executor;
		// A task that did not succeed and has a null error reaches neither branch, so neither
		// complete nor fail is called.
		if (task.succeeded()) {
			resultSource.complete(task.result());
		} else if (task.error() != null) {
			Exception error = task.error();
			resultSource.pending.fail(error);
		}
		return null;
	}

	public CallbackDelegate(Object target) {
		this.target = target;
	}
}
