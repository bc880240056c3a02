/*
 * Wires the preview's controls at construction. Size changes reach the layout controller, the play
 * button and text taps reach the player controls, and the end of the text reaches an
 * EndOfTextHandler. Afterwards, setScrollSpeed stores a speed with an optional toast, and
 * resumeScrolling restarts a paused scroll view by posting a scroll runnable and showing the pause
 * icon.
 */
package app.ui.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollRunnable;

import app.preview.ScrollControls;
import app.settings.Prefs;
import listeners.EndOfTextHandler;

public final class ScrollSpeedController {
	public final PreviewLayoutController layoutController;
	public final AutoScrollView scrollView;
	public final Context context;
	public final String speedLabel;
	public final ImageView playButton;
	public final Drawable playIcon;
	public final Drawable pauseIcon;
	public Toast speedToast;

	public ScrollSpeedController(Context context,
			ScrollControls playerControls,
			PreviewLayoutController layoutController,
			AutoScrollView scrollView, ImageView playButton) {
		this.context = context;
		speedLabel = context.getString(R.string.speed);
		this.layoutController = layoutController;
		this.scrollView = scrollView;
		scrollView.setApplyVerticalPadding(true);
		// The size callback reaches layoutController through this controller, so layoutController
		// must already be assigned, as it is above.
		scrollView.setOnSizeChangeListener(new CallbackDelegate(this));

		this.playButton = playButton;
		// Lollipop and later load the icons through ContextCompat; older versions go through
		// ResourcesCompat with no theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			playIcon = ContextCompat.getDrawable(context, R.drawable.ic_play_circle_outline_black_64dp);
			pauseIcon = ContextCompat.getDrawable(context, R.drawable.ic_pause_circle_outline_black_64dp);
		} else {
			Resources res = context.getResources();
			playIcon = ResourcesCompat.getDrawable(res, R.drawable.ic_play_circle_outline_black_64dp, null);
			pauseIcon = ResourcesCompat.getDrawable(res, R.drawable.ic_pause_circle_outline_black_64dp, null);
		}

		// Action 0 makes the play button call togglePlaybackWithControls.
		playButton.setOnClickListener(new ClickActionListener(0, playerControls));
		((TextView) scrollView.getChildAt(0))
				.setOnClickListener(new PlayPauseClickListener(this, playerControls));

		scrollView.setEndOfTextListener(new EndOfTextHandler(playerControls));
	}

	public final void setScrollSpeed(int speedLevel, boolean showToast) {
		// Stored as a float, which loadScrollSpeed reads back and rounds to an integer level.
		Prefs.PrefUtil.setPref(R.string.pref_scroll_speed_key, (float) speedLevel);

		if (showToast) {
			String message = speedLabel + speedLevel;
			// The previous toast is cancelled so quick changes show only the newest speed instead
			// of queuing.
			if (speedToast != null) speedToast.cancel();
			speedToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			speedToast.show();
		}
	}

	/**
	 * Resumes scrolling if it is paused.
	 *
	 * @return true if scrolling was paused and has been resumed, false otherwise
	 */
	public final boolean resumeScrolling() {
		AutoScrollView scrollView = this.scrollView;
		boolean paused = scrollView.stopped;
		if (!paused) {
			return false;
		}
		if (paused) {
			scrollView.stopped = false;
			// The tick clock is reset to now before the runnable is posted, so timing restarts
			// from the moment of resuming.
			scrollView.lastTickTime = System.currentTimeMillis();
			scrollView.handler.post(new AutoScrollRunnable(scrollView));
		}
		playButton.setImageDrawable(pauseIcon);
		return true;
	}
}
