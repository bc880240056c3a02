/*
 * Supplies ConflictView rows for a RecyclerView from a list of ScriptItems. Each holder's view
 * gets the shared listener once, at creation. Binding points the view at its item, sets the name
 * and restores both checkboxes with the updating flag raised, so the check listener changes no
 * counts. A null list shows no rows.
 */
package com.bravovel.elegantteleprompter.conflicts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.scripts2.ScriptItem;

import com.bravovel.elegantteleprompter.R;

import java.util.List;

/**
 * Adapter for conflicting scripts
 */
public final class ConflictsAdapter extends RecyclerView.Adapter {

	/**
	 * Assigned directly by the owner, so the owner must notify the adapter after changing it.
	 */
	public List<ScriptItem> items;
	public final Context context;
	public final ConflictView.ConflictListener listener;

	public ConflictsAdapter(Context context, ConflictView.ConflictListener listener){
		this.context = context;
		this.listener = listener;
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View vg = LayoutInflater.from(context).inflate(R.layout.conflict_item, parent, false);
		return new ItemViewHolder(vg);
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		// get item
		ScriptItem item = items.get(position);

		// bind data to views
		holder.conflictView.selectedItem = item;
		holder.conflictView.scriptNameView.setText(item.name);

		// get toggles states and check/uncheck them as necessary
		holder.conflictView.updating = true;
		holder.conflictView.keepBox.setChecked(item.keep);
		holder.conflictView.replaceBox.setChecked(item.replace);
		holder.conflictView.updateTextColor();
		// Lowered only after both boxes and the colour are set, so later taps reach the listener
		// again.
		holder.conflictView.updating = false;
	}

	@Override
	public final int getItemCount() {
		List<ScriptItem> items = this.items;
		return items != null ? items.size() : 0;
	}

	@Override
	public final long getItemId(int position) {
		// Ids equal positions, so an item's id changes if items before it are added or removed.
		return position;
	}

	public final class ItemViewHolder extends RecyclerView.ViewHolder {
		public final ConflictView conflictView;

		public ItemViewHolder(View view) {
			super(view);
			conflictView = view.findViewById(R.id.conflict_item);
			conflictView.setListener(listener);
		}
	}
}
