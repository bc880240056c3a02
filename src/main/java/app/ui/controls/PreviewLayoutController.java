/*
 * Holds the preview's layout state and applies stored preferences to the scrolling text:
 * mirroring, line spacing, speed, size, colors, gravity, font, and either opacity sliders or a
 * width ratio and focus band. The focus band is a window focusRatio * viewHeight tall, centered at
 * scrollOffset, and the top and bottom panels are sized to cover what lies outside it. viewHeight
 * and contentWidth are filled in from the size callback in CallbackDelegate, and until viewHeight
 * is nonzero the focus and panel methods return without effect. When a background opacity slider
 * is given, computeTopHeight returns 0 and applyAllPreferences skips the width and focus settings.
 */
package app.ui.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.preview_script.auto_scroll_view.AutoScrollView;

import app.base.BaseApp;
import app.packages.MathUtils;
import app.settings.Prefs;
import java.util.Objects;

import util.ResUtils;

public final class PreviewLayoutController {
	public final Context context;
	public final AutoScrollView scrollView;
	public final SeekBar textOpacitySeek;
	public final SeekBar backgroundOpacitySeek;
	public final View topPanel;
	public final View bottomPanel;
	public final TextView textView;
	public final float density;
	public final int minTextSize;
	public final int maxTextSize;
	public final float minFocus;
	public final float minWidth;
	public float lineSpacing;
	public float widthRatio;
	/**
	 * Fraction of viewHeight that the focus band spans, clamped to [minFocus, 1] when loaded.
	 */
	public float focusRatio;
	/**
	 * Pixel y of the focus band's center, kept at least half a band from either edge by
	 * setFocusCenter.
	 */
	public int scrollOffset;
	public int viewHeight;
	public int contentWidth;
	public boolean hasOpacityControls;
	public boolean tapToPlayPause;
	public boolean loop;

	public PreviewLayoutController(
			Context context,
			AutoScrollView scrollView,
			ImageView topPanel,
			ImageView bottomPanel,
			SeekBar textOpacitySeek,
			SeekBar backgroundOpacitySeek) {
		this.context = context;
		this.scrollView = scrollView;
		textView = (TextView) scrollView.getChildAt(0);
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
		// Minimum focus and width are read as percentage strings and stored as fractions, so a
		// resource value of "20" becomes 0.2.
		minFocus = Float.parseFloat(context.getString(R.string.focus_min_value)) / 100.0f;
		minWidth = Float.parseFloat(context.getString(R.string.width_min_value)) / 100.0f;
		Resources res = context.getResources();
		density = res.getDisplayMetrics().density;
		// Text size limits are resource values scaled by display density into pixels, and the
		// maximum is the minimum plus the range: min 10 and range 90 at density 2 give 20 px and
		// 200 px.
		minTextSize = Math.round(res.getInteger(R.integer.min_text_size) * density);
		maxTextSize = Math.round(res.getInteger(R.integer.text_size_range) * density + minTextSize);
		this.textOpacitySeek = textOpacitySeek;
		this.backgroundOpacitySeek = backgroundOpacitySeek;
		// Opacity mode depends only on whether a background opacity slider was passed; the text
		// slider is not checked.
		hasOpacityControls = backgroundOpacitySeek != null;
	}

	public final void updateLayoutHeights() {
		if (viewHeight == 0) return;
		// Update the top/bottom panel sizes
		topPanel.getLayoutParams().height = computeTopHeight();
		// The bottom panel runs from the band's lower edge to the view bottom: viewHeight 1000,
		// scrollOffset 500 and focusRatio 0.4 give 1000 - 500 - 200 = 300 px, and negative results
		// become 0.
		bottomPanel.getLayoutParams().height = Math.round(Math.max(0, viewHeight - scrollOffset - viewHeight * focusRatio / 2));
		// Changing the LayoutParams height does not re-measure a view by itself, so both panels
		// request a new layout.
		topPanel.requestLayout();
		bottomPanel.requestLayout();
	}

	public final void applyTemporarySpeed() {
		// Reads the temporary speed, falling back to a resource default, and rounds it to an
		// integer level for the scroll view.
		int speedLevel = MathUtils.roundToInt(((Number) Prefs.PrefUtil.getPref(R.string.pref_tmp_speed_key,
				Float.parseFloat(ResUtils.getString(R.string.tmp_speed_default_value)))).floatValue());
		scrollView.setSpeedLevel(speedLevel);
	}

	public final int computeTopHeight() {
		// The top panel runs from the view top to the band's upper edge: scrollOffset 500,
		// viewHeight 1000 and focusRatio 0.4 give 500 - 200 = 300 px.
		return hasOpacityControls
				? 0
				: Math.round(Math.max(0, scrollOffset - viewHeight * focusRatio / 2));
	}

	public final void applyColors() {
		int textColor = ((Number) Prefs.PrefUtil.getPref(R.string.pref_text_color_key, -1)).intValue();
		int backgroundColor = ((Number) Prefs.PrefUtil.getPref(R.string.pref_background_color_key, -16777216)).intValue();
		if (hasOpacityControls) { // Opacity is applied later
			// Full alpha is forced so that transparency comes only from the opacity sliders, which
			// set the text view alpha and the background alpha in applyAllPreferences.
			textColor |= 0xFF000000;
			backgroundColor |= 0xFF000000;
		}
		textView.setTextColor(textColor);
		scrollView.setBackgroundColor(backgroundColor);
	}

	public final void applyFocusCenter() {
		if (viewHeight == 0) return;
		// With no stored focus center, the band defaults to the vertical middle of the view.
		setFocusCenter(((Number) Prefs.PrefUtil.getPref(R.string.pref_focus_center_key, viewHeight / 2)).intValue());
	}

	public final void applyMirrorFlip() {
		boolean mirror = (Boolean) Prefs.PrefUtil.getPref(R.string.pref_mirror_switch_key,
				BaseApp.appContext.getResources().getBoolean(R.bool.pref_mirror_switch_default));
		{
			// Flip value "0" mirrors vertically through scaleY, and any other value mirrors
			// horizontally through scaleX; with mirroring off, both scales are 1.
			if (Objects.equals((String) Prefs.PrefUtil.getPref(R.string.pref_flip_key, "0"), "0")) {
				scrollView.setScaleX(1.0f);
				scrollView.setScaleY(mirror ? -1.0f : 1.0f);
			} else {
				scrollView.setScaleX(mirror ? -1.0f : 1.0f);
				scrollView.setScaleY(1.0f);
			}
		}
	}

	public final void applyAllPreferences() {
		applyMirrorFlip();
		// Line spacing is stored as a string and parsed, so a non-numeric value throws
		// NumberFormatException.
		lineSpacing = Float.parseFloat((String) Prefs.PrefUtil.getPref(R.string.pref_line_spacing_key, "1.5"));
		textView.setLineSpacing(1.0f, lineSpacing);
		loadScrollSpeed();
		setTextSize(Prefs.PrefUtil.getTextSize());
		// Colors are set before the opacity block, so the background alpha applied there acts on
		// the background drawn here.
		applyColors();
		textView.setGravity(((Boolean) Prefs.PrefUtil.getPref(R.string.pref_center_text_key, Boolean.FALSE))
				? Gravity.CENTER_HORIZONTAL : Gravity.START);
		tapToPlayPause = (Boolean) Prefs.PrefUtil.getPref(R.string.pref_tap_to_play_pause_key, Boolean.FALSE);
		loop = (Boolean) Prefs.PrefUtil.getPref(R.string.pref_loop_key, Boolean.FALSE);
		textView.setTypeface(Typeface.create(
				Prefs.PrefUtil.getFontFamily(),
				Prefs.PrefUtil.getFontStyle()));
		if (hasOpacityControls) {
			int textPct = ((Number) Prefs.PrefUtil.getPref(R.string.text_opacity_key, 100)).intValue();
			textOpacitySeek.setProgress(textPct);
			textView.setAlpha(textPct / 100.0f);
			int bgPct = ((Number) Prefs.PrefUtil.getPref(R.string.background_opacity_key, 100)).intValue();
			backgroundOpacitySeek.setProgress(bgPct);
			// Percent is mapped to 0-255 alpha: 50 gives (int) (50 * 255 / 100.0f) = 127.
			scrollView.getBackground().setAlpha((int) (bgPct * 255 / 100.0f));
		} else {
			/* widthRatio */
			widthRatio = MathUtils.clamp(((Number) Prefs.PrefUtil.getPref(R.string.pref_width_key,
					Float.parseFloat(ResUtils.getString(R.string.width_default_value)))).floatValue() / 100.0f,
					minWidth,
					1.0f);
			// With no measured width yet, padding is skipped here and applied by the size callback
			// once the width is known.
			if (contentWidth != 0) {
				// Compute how wide to make the left/right margin in pixels
				int sideMargin = (int) ((1 - widthRatio) * contentWidth / 2);
				textView.setPadding(
						sideMargin,
						textView.getPaddingTop(),
						sideMargin,
						textView.getPaddingBottom());
			}

			/* focusRatio */
			focusRatio = MathUtils.clamp(((Number) Prefs.PrefUtil.getPref(R.string.pref_focus_key,
					Float.parseFloat(ResUtils.getString(R.string.focus_default_value)))).floatValue() / 100.0f,
					minFocus,
					1.0f);
			// focusRatio is assigned before these calls because both read it to size the band.
			updateLayoutHeights();
			applyFocusCenter();
		}
	}

	public final void loadScrollSpeed() {
		int speedLevel = MathUtils.roundToInt(((Number) Prefs.PrefUtil.getPref(R.string.pref_scroll_speed_key,
				Float.parseFloat(ResUtils.getString(R.string.speed_default_value)))).floatValue());
		scrollView.setSpeedLevel(speedLevel);
	}

	public final void saveTextSize() {
		// Stores the current pixel size divided by Prefs.density.
		Prefs.PrefUtil.setPref(R.string.pref_text_size_key, textView.getTextSize() / Prefs.density);
	}

	public final void setFocusCenter(float y) {
		if (viewHeight == 0) return;
		// Clamp the focus center
		float half = focusRatio * viewHeight / 2;
		// Keeps the whole band inside the view: with viewHeight 1000 and focusRatio 0.4, half is
		// 200, so a requested y of 50 becomes 200 and 950 becomes 800.
		scrollOffset = Math.round(MathUtils.clamp(y, half, viewHeight - half));
		// Update the top/bottom panel sizes
		updateLayoutHeights();
	}

	public final void setTextSize(float size) {
		// Sizes are pixels, clamped to [minTextSize, maxTextSize] and applied with
		// COMPLEX_UNIT_PX.
		size = MathUtils.clamp(size, minTextSize, maxTextSize);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public final void scaleTextSize(float scaleFactor) {
		// Scales from the current pixel size, so repeated steps compound; the result is rounded
		// and then clamped by setTextSize.
		setTextSize(Math.round(textView.getTextSize() * scaleFactor));
	}
}
