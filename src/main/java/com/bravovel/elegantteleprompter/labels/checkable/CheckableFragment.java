/*
 * Shows every label with a check box and builds the boxes' states from the "IDS" argument. In
 * chooser mode the ids are label ids and are checked at once. Otherwise the ids are script ids,
 * and the label links are read once from observeLabelsByScript. loadItems then counts, per label,
 * how many of those scripts it is linked to, and records each script's starting set in items. The
 * host activity must implement SelectionListener.
 */
package com.bravovel.elegantteleprompter.labels.checkable;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import app.labelitems.LabelItem;
import app.labels.LabelsAdapter;
import app.labels.LabelsFragment;
import app.scripts2.Label;
import labels.ClickDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * A checklist of the labels. In chooser mode the ids are label ids, and Apply hands the checked
 * ones to the host. Otherwise the ids are script ids: each label shows checked, unchecked or mixed
 * for those scripts, and Apply writes the changed links.
 */
public class CheckableFragment extends LabelsFragment {

    /**
     * The host receives the confirmed label ids, and is told when the sheet is done.
     */
    public interface SelectionListener extends LabelsFragment.LabelsHost {
        void onSelectionConfirmed(HashSet<Integer> labelIds);

        void onDone();
    }

    /**
     * Set by createAdapter, so it is null until the base class has created the adapter.
     */
    public CheckableAdapter checkableAdapter;
    public boolean chooserMode;
    public SelectionListener listener;
    /**
     * One LabelItem per script id, holding the label ids linked to that script when the sheet
     * opened.
     */
    public final ArrayList<LabelItem> items = new ArrayList<>();

    /**
     * Stores ids and mode in the arguments bundle, so they survive the fragment being recreated.
     */
    public static CheckableFragment newInstance(ArrayList<Integer> ids, boolean chooserMode) {
        Bundle args = new Bundle();
        args.putIntegerArrayList("IDS", ids);
        args.putBoolean("CHOOSER_MODE", chooserMode);
        CheckableFragment fragment = new CheckableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SelectionListener throws ClassCastException on attach.
        listener = (SelectionListener) context;
    }

    @Override
    public LabelsAdapter createAdapter() {
        // The adapter is kept in a field so taps and loadItems can change its check sets.
        return checkableAdapter = new CheckableAdapter(requireContext(), this);
    }

    @Override
    public void onLabelClick(Label label) {
        checkableAdapter.toggle(label.labelId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View apply = view.findViewById(R.id.apply_labels);
        apply.setVisibility(View.VISIBLE);
        // The Apply button is shown in both modes and handled through ClickDispatcher with code 1.
        apply.setOnClickListener(new ClickDispatcher(this, 1));

        chooserMode = requireArguments().getBoolean("CHOOSER_MODE");
        ArrayList<Integer> ids = requireArguments().getIntegerArrayList("IDS");
        if (chooserMode) {
            // In chooser mode the given label ids are checked as they are, and no links are read.
            checkableAdapter.checkedIds.addAll(ids);
            return;
        }
        // The links are read once, so the choices are not reset while the sheet is open.
        LiveData<Map<Integer, List<Label>>> links = AppDatabase.getInstance().getScriptDao().observeLabelsByScript();
        links.observe(getViewLifecycleOwner(), new Observer<Map<Integer, List<Label>>>() {
            @Override
            public void onChanged(Map<Integer, List<Label>> labelsByScript) {
                // The observer removes itself on the first value, so later link changes, including
                // the ones Apply writes, do not reset the boxes.
                links.removeObserver(this);
                loadItems(ids, labelsByScript);
            }
        });
    }

    /** A label linked to every script is checked, one linked to some of them is mixed. */
    public final void loadItems(List<Integer> scriptIds, Map<Integer, List<Label>> labelsByScript) {
        HashMap<Integer, Integer> counts = new HashMap<>();
        for (int scriptId : scriptIds) {
            // A set per script, so a label linked twice to one script still counts once for it.
            HashSet<Integer> labelIds = new HashSet<>();
            // A script with no entry in the map gets an empty set and adds no counts.
            List<Label> labels = labelsByScript.get(scriptId);
            if (labels != null) {
                for (Label label : labels) labelIds.add(label.labelId);
            }
            for (int labelId : labelIds) {
                Integer count = counts.get(labelId);
                counts.put(labelId, count == null ? 1 : count + 1);
            }
            items.add(new LabelItem(scriptId, labelIds));
        }
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            (entry.getValue() == scriptIds.size() ? checkableAdapter.checkedIds : checkableAdapter.indeterminateIds)
                    .add(entry.getKey());
        }
        // The sets are only added to, never cleared, so this is meant to run once per view.
        checkableAdapter.notifyDataSetChanged();
    }
}
