package com.bravovel.elegantteleprompter.conflicts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.conflicts.AllBoxesCheckListener;
import app.conflicts.ConflictHolder;

import com.bravovel.elegantteleprompter.R;

/**
 * Activity that shows list of conflict items for choosing whether to replace or not
 * all conflicting scripts.<br>
 * Returns RESULT_OK when finished and RESULT_CANCELED when cancelled.<br>
 *
 */
public class ConflictsActivity extends BaseActivity implements ConflictView.ConflictListener {

	// UI references
	public ConflictsAdapter adapter;
	public CheckBox keepAllBox;
	public CheckBox replaceAllBox;
	public Button finishButton;

	/**
	 * Holds keepCount, replaceCount and conflictCount; the list items come from the static
	 * ConflictHolder.scripts instead.
	 */
	public ConflictHolder viewModel;

	// prevent infinite loop between setChecked and OnCheckedChangeListener
	public boolean updatingChecks;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide action bar
		androidx.appcompat.app.ActionBar ab = getSupportActionBar();
		if (ab != null)
			ab.hide();

		setContentView(R.layout.activity_conflicts);

		// bootstrap with ViewModel data (scripts list)
		viewModel = new ViewModelProvider(this).get(ConflictHolder.class);

		// find resources
		this.finishButton = findViewById(R.id.finish);

		// setup list adapter
		adapter = new ConflictsAdapter(this, this);
		// Ids equal positions, see ConflictsAdapter.getItemId.
		adapter.setHasStableIds(true);
		adapter.items = ConflictHolder.scripts;
		adapter.notifyDataSetChanged();

		// bootstrap list
		RecyclerView list = findViewById(R.id.conflicts_list);
		list.setHasFixedSize(true);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		list.setLayoutManager(manager);
		list.setAdapter(adapter);

		// listen to the keep all / replace all checkboxes
		keepAllBox = findViewById(R.id.keep_all);
		replaceAllBox = findViewById(R.id.replace_all);
		CompoundButton.OnCheckedChangeListener allBoxListener = new AllBoxesCheckListener(this);
		keepAllBox.setOnCheckedChangeListener(allBoxListener);
		replaceAllBox.setOnCheckedChangeListener(allBoxListener);

		// The counts start from the conflicts' current choices.
		viewModel.conflictCount = adapter.getItemCount();
		updateCheckBoxes();
	}

	public final void updateCheckBoxes() {
		// Returns early so an empty list never shows both all boxes checked, since 0 == 0.
		if (viewModel.conflictCount == 0) return;

		updatingChecks = true;
		// Finish is enabled only when every conflict has a choice, for example 2 keep plus 1
		// replace out of 3.
		finishButton.setEnabled((viewModel.keepCount + viewModel.replaceCount) == viewModel.conflictCount);
		// An all box is checked only when every item holds that same choice.
		keepAllBox.setChecked(viewModel.keepCount == viewModel.conflictCount);
		replaceAllBox.setChecked(viewModel.replaceCount == viewModel.conflictCount);
		// Must be reset here, or later user changes to the all boxes would be ignored.
		updatingChecks = false;
	}

	public void onCancelClick(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onFinishClick(View v) {
		setResult(RESULT_OK);
		finish();
	}
}
