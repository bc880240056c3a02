/*
 * On every scroll in the view tree, copies the scroll view's progress into the seek bar and shows
 * the current time as formatted text.
 */
package app.ui.controls;

import android.view.ViewTreeObserver;

import app.packages.MathUtils;

public final class ProgressSyncListener
		implements ViewTreeObserver.OnScrollChangedListener {
	public final ScrollProgressBinder owner;

	@Override
	public final void onScrollChanged() {
		ScrollProgressBinder binder = owner;
		int progress = binder.scrollView.getProgress();
		// The seek bar's listener in ScrollProgressBinder sees this as a non-user change, so
		// setting the progress here does not scroll the view back.
		if (binder.progressBar.getProgress() != progress)
			binder.progressBar.setProgress(progress);
		String formatted = MathUtils.formatTime(binder.scrollView.getCurrentTime());
		binder.timeLabel.setText(formatted);
	}

	public ProgressSyncListener(ScrollProgressBinder owner) {
		this.owner = owner;
	}
}
