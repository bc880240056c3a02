// Stand-in for Material's ClearTextEndIconDelegate, merged into app.ui.controls.ClickActionListener.
package inputs;

import android.widget.EditText;

public abstract class ClearTextAction {
    public EditText editText;

    public abstract void refreshIconState();
}
