/*
 * Click listener for the increase button; it casts its target to FloatingWindowController and
 * raises the scroll speed one level.
 */
package overlay;

import android.view.View;

public final class IncreaseSpeedClickListener implements View.OnClickListener {

	public final Object target;

	public IncreaseSpeedClickListener(Object target)
	{
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		((FloatingWindowController) target).increaseScrollSpeed(view);
	}

}
