/*
 * A labels bottom sheet whose host activity must implement LabelsHost, checked by a cast in
 * onAttach. onCreateView builds the list with a subclass adapter and the create button.
 * onViewCreated then gets the activity-scoped view model, observes its labels and may show a
 * one-time tip on that button, so createButton must already be set.
 */
package app.labels;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ClickListener;
import app.base.Tip;
import app.createscript.LiveDataObserver;
import balloon.BalloonBuilder;

import com.bravovel.elegantteleprompter.R;

abstract public class LabelsFragment extends BaseLabelsBottomSheet implements LabelsAdapter.LabelClickListener{
	public LabelsHost host;
	public LabelsViewModel viewModel;
	public LabelsAdapter adapter;
	public Button createButton;
	
	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		// Throws ClassCastException if the activity does not implement LabelsHost.
		host = (LabelsHost) context;
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	   @Nullable Bundle savedInstanceState){
		final View dialog = inflater.inflate(R.layout.dialog_labels, container, false);
		
		final RecyclerView labelsListView = dialog.findViewById(R.id.labels_list);
		labelsListView.setLayoutManager(new LinearLayoutManager(getContext()));
		
		adapter = createAdapter();
		// Stable ids come from the adapter's getItemId, which returns each label's id.
		adapter.setHasStableIds(true);
		labelsListView.setAdapter(adapter);
		
		createButton = dialog.findViewById(R.id.create_new_label);
		createButton.setOnClickListener(new ClickListener(1, this));
		return dialog;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		
		// Scoped to the activity, so every label sheet in that activity shares one view model and
		// one label query.
		viewModel = new ViewModelProvider(requireActivity()).get(LabelsViewModel.class);
		// Observing with the fragment as lifecycle owner stops updates once the fragment is
		// destroyed.
		viewModel.labels.observe(this, new LiveDataObserver(1, this));
		
		final FragmentActivity activity = getActivity();
		// the tip is only created while it has not been shown yet
		Tip t = null;
		if(!Tip.isTipShown("CREATE_LABEL"))
			t = new Tip(activity, view, "CREATE_LABEL", R.string.tip_create_new_label, true,
			   BalloonBuilder.Position.BOTTOM, null, false);
		// The tip is anchored to the create button rather than to the fragment view passed in.
		if(t != null)
			t.setAnchorView(createButton);
	}
	
	public abstract LabelsAdapter createAdapter();
	
	/** Redraws the label rows. */
	public void refreshLabels(){
		adapter.notifyDataSetChanged();
	}

	public interface LabelsHost{
		void onCreateLabel(int customLabelCount);
	}
}
