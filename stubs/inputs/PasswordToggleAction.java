// Stand-in for Material's PasswordToggleEndIconDelegate, merged into app.ui.controls.ClickActionListener.
package inputs;

import android.widget.EditText;

public abstract class PasswordToggleAction {
    public EditText editText;

    public abstract void refreshIconState();
}
