/*
 * Long-pressing a chip on a row shows a CheckableFragment for that row's script, using the
 * activity's fragment manager under the tag change_labels.
 */
package app.scripts;

import android.view.View;

import app.main.MainActivityBase;

import com.bravovel.elegantteleprompter.labels.checkable.CheckableFragment;

import java.util.ArrayList;

public final class LabelsLongClickListener implements View.OnLongClickListener {
    public final ScriptAdapter.ScriptViewHolder holder;

    public LabelsLongClickListener(ScriptAdapter.ScriptViewHolder holder) {
        this.holder = holder;
    }

    public final boolean onLongClick(View view) {
        ScriptAdapter.ScriptListener listener = holder.adapter.listener;
        int scriptId = holder.script.id;

        MainActivityBase activityBase = (MainActivityBase) listener;

        // The fragment takes a list of script ids. A one-element list limits it to this row's
        // script.
        ArrayList<Integer> scriptIds = new ArrayList<>();
        scriptIds.add(scriptId);
        CheckableFragment f = CheckableFragment.newInstance(scriptIds, false);
        f.show(activityBase.getSupportFragmentManager(), "change_labels");

        // Returning true consumes the long press.
        return true;
    }
}
