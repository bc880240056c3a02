/*
 * Passes checkbox changes made by the user on a script row to the adapter's selection set.
 */
package app.scripts;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ScriptAdapter.ScriptViewHolder holder;

    public CheckChangeListener(ScriptAdapter.ScriptViewHolder holder) {
        this.holder = holder;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The setChecked calls from bind and from the card's onClick also fire this listener. The
        // pressed test keeps those calls from changing the selection.
        if (holder.checkBox.isPressed()) {
            int scriptId = holder.script.id;
            holder.adapter.updateSelection(scriptId, checked);
        }
    }
}
