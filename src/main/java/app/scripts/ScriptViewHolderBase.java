/*
 * Base class for ScriptAdapter's row holders. onBindViewHolder calls bind with the item at the
 * holder's position.
 */
package app.scripts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScriptViewHolderBase extends RecyclerView.ViewHolder {

    public ScriptViewHolderBase(View view) {
        super(view);

    }

    public abstract void bind(ScriptItem scriptItem);
}
