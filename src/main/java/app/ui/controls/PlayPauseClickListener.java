/*
 * Handles taps on the script text: with the tap-to-play-pause preference on, a tap toggles
 * playback with controls; otherwise it only toggles the controls.
 */
package app.ui.controls;

import android.view.View;

import app.preview.ScrollControls;

public final class PlayPauseClickListener
		implements View.OnClickListener {
	public final ScrollSpeedController controller;
	public final ScrollControls playerControls;

	@Override
	public final void onClick(View view) {
		// Read at each click, so a value reloaded by applyAllPreferences takes effect without
		// building a new listener.
		boolean tap = controller.layoutController.tapToPlayPause;
		if (tap) playerControls.togglePlaybackWithControls();
		else playerControls.toggleControls();
	}


	public PlayPauseClickListener(
			ScrollSpeedController controller, ScrollControls playerControls
	                              ) {
		this.controller = controller;
		this.playerControls = playerControls;
	}
}
