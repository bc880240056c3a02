/*
 * Dispatches a click to one of four actions chosen by the code given at construction, casting the
 * target to what that action needs. Code 0 toggles playback with controls, 1 lowers the floating
 * window's scroll speed, 2 clears an edit field, and any other code toggles password masking.
 */
package app.ui.controls;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.preview.ScrollControls;
import inputs.ClearTextAction;
import inputs.PasswordToggleAction;
import overlay.FloatingWindowController;

public final class ClickActionListener
		implements View.OnClickListener
{

	public final Object target;
	/**
	 * Negative codes and codes above 2 all fall through to the password toggle.
	 */
	public final int action;

	@Override
	public final void onClick(View view) {
		switch (action)
		{
			case 0:
				((ScrollControls) target).togglePlaybackWithControls();
				return;
			case 1:
				((FloatingWindowController) target).decreaseScrollSpeed(view);
				return;
			case 2:
				ClearTextAction holder = (ClearTextAction) target;
				EditText exit = holder.editText;
				// A missing field makes the click do nothing, icon refresh included.
				if (exit != null)
				{
					Editable edit = exit.getText();
					if (edit != null) edit.clear();
					holder.refreshIconState();
				}
				return;
			default:
				PasswordToggleAction holder2 = (PasswordToggleAction) target;
				TextView search = holder2.editText;
				if (search != null)
				{
					// The selection end is saved so the caret can be put back after the switch;
					// -1, meaning no selection, is not restored.
					int end = search.getSelectionEnd();
					TextView c = holder2.editText;
					boolean password = (c != null && c.getTransformationMethod() instanceof PasswordTransformationMethod);
					if (password)
						holder2.editText.setTransformationMethod(null);
					else
						holder2.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					if (end >= 0) holder2.editText.setSelection(end);
					holder2.refreshIconState();
				}
		}
	}


	public ClickActionListener(int type, Object target) {
		this.action = type;
		this.target = target;
	}
}
