/*
 * Links a scroll view to a seek bar and two time labels in both directions. Scrolling updates the
 * bar and the elapsed time, duration changes update the total label, and dragging the bar pauses
 * scrolling and moves the text.
 */
package app.ui.controls;

import android.widget.SeekBar;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

import app.preview.ScrollControls;

public final class ScrollProgressBinder {
	public final AutoScrollView scrollView;
	public final SeekBar progressBar;
	public final TextView timeLabel;
	public final TextView totalTimeLabel;

	public ScrollProgressBinder(
			final ScrollControls controls,
			SeekBar progressBar,
			AutoScrollView scrollView,
			TextView timeLabel,
			TextView totalTimeLabel)
	{
		this.progressBar = progressBar;
		this.scrollView = scrollView;
		this.timeLabel = timeLabel;
		this.totalTimeLabel = totalTimeLabel;

		// Wire scrollView's scroll changes to progress bar
		scrollView.getViewTreeObserver().addOnScrollChangedListener(new ProgressSyncListener(this));
		// Listen for duration changes
		scrollView.setOnDurationChangeListener(new ScreenEventListener(this));
		// Scroll the text when the user drags the seek bar
		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public final void onProgressChanged(SeekBar seekBar, int progress, boolean user)
			{
				// Only user drags scroll the text; programmatic updates from ProgressSyncListener
				// pass through, which keeps the two listeners from driving each other.
				if (user)
				{
					AutoScrollView scroll = scrollView;
					// Progress runs over AutoScrollView.segmentCount steps and maps linearly onto
					// the scrollable range, text height minus view height: with 100 steps, 2000
					// and 500, progress 40 scrolls to 600.
					scroll.scrollTo(0, Math.round((float) progress / AutoScrollView.segmentCount * (scroll.textView.getHeight() - scroll.getHeight())));
				}
			}

			@Override
			public final void onStartTrackingTouch(SeekBar seekBar)
			{
				controls.pauseScrolling();
			}

			@Override
			public final void onStopTrackingTouch(SeekBar seekBar) {}
		});
	}
}
