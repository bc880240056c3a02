/*
 * Label list adapter whose rows carry an options button. Each row holder builds its popup menu
 * once, when the holder is created, and sends menu item clicks to SettingsCallbacks with the
 * holder itself as target. bind() hides the button for one label id.
 */
package app.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.labels.LabelsAdapter;
import app.scripts2.Label;

import com.bravovel.elegantteleprompter.R;

public final class LabelItemAdapter extends LabelsAdapter {
    /**
     * Kept so that SettingsCallbacks can reach the hosting sheet from a row holder through
     * getBindingAdapter().
     */
    public final Listener listener;

    public interface Listener extends LabelsAdapter.LabelClickListener {
    }

    public final class ViewHolder extends LabelsAdapter.LabelViewHolder {
        public ImageView optionsButton;

        public ViewHolder(View itemView) {
            super(itemView);
            optionsButton = itemView.findViewById(R.id.label_item_options);
            PopupMenu popupMenu = new PopupMenu(itemView.getContext(), optionsButton);
            popupMenu.getMenuInflater().inflate(R.menu.menu_label_options, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new SettingsCallbacks(this));
            optionsButton.setOnClickListener(new ClickHandler(0, popupMenu));
        }

        @Override
        public final void bind(Label label) {
            super.bind(label);
            boolean isAllScripts = label.labelId == 1;
            // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned; the label
            // with id 1 gets no options.
            optionsButton.setVisibility(isAllScripts ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public LabelItemAdapter(Context context, Listener listener) {
        super(context, listener);
        this.listener = listener;
    }

    /**
     * Supplies this subclass so that every row gets the options button wiring.
     */
    @Override
    public final LabelViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }
}
