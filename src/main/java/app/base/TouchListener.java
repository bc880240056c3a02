package app.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener whose behaviour depends on {@link #kind}: kind 0 dismisses a {@link Tip}
 * without consuming the touch, any other kind consumes the touch.
 */
public final class TouchListener implements View.OnTouchListener {
	public final int kind;
	public final Object target;

	public TouchListener(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		switch (kind) {
			case 0:
				((Tip) target).dismiss(false);
				break;
			default:
				// Other kinds consume every touch.
				return true;
		}
		// Returning false lets the anchor view still handle the touch that dismissed the tip.
		return false;
	}
}
