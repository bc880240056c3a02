/*
 * Shows one conflicting script as a name and two checkboxes, keep and replace, inflated into this
 * ConstraintLayout. Both boxes share one ConflictCheckListener that reads and writes this view's
 * public fields: the bound ScriptItem, the listener and the updating flag. The name takes the
 * warning colour whenever neither box is checked.
 */
package com.bravovel.elegantteleprompter.conflicts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.scripts2.ScriptItem;

import com.bravovel.elegantteleprompter.R;

/**
 * Custom view for displaying a conflict item.
 */
public class ConflictView extends ConstraintLayout {

	public TextView scriptNameView;
	public CheckBox keepBox;
	public CheckBox replaceBox;
	/**
	 * Set by the adapter on each bind; while it is null, toggles only recolour the name and change
	 * no model or counts.
	 */
	public ScriptItem selectedItem;
	public ConflictListener listener;
	/**
	 * Raised by the adapter while it restores checks, telling the check listener to ignore those
	 * changes.
	 */
	public boolean updating;

	/**
	 * Has no methods; the check listener casts it to ConflictsActivity to reach the counts.
	 */
	public interface ConflictListener {
	}

	public ConflictView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// inflate layout and find resources
		View view = View.inflate(context, R.layout.conflict_custom_view, this);
		this.scriptNameView = view.findViewById(R.id.script_name);
		this.keepBox = view.findViewById(R.id.keep);
		this.replaceBox = view.findViewById(R.id.replace);

		// listen to changes
		ConflictCheckListener conflictCheckListener = new ConflictCheckListener(this);
		this.keepBox.setOnCheckedChangeListener(conflictCheckListener);
		this.replaceBox.setOnCheckedChangeListener(conflictCheckListener);
	}

	public String getScriptName(){
		return this.scriptNameView.getText().toString();
	}

	public void setListener(ConflictListener listener) {
		this.listener = listener;
	}

	/**
	 * Update the script name TextView text color depending on the current checkbox selection
	 */
	public final void updateTextColor() {
		if (keepBox.isChecked() || replaceBox.isChecked())
			scriptNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.darkText));
		else
			scriptNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.warning));
	}
}
