/*
 * Restore page of the recovery flow. The constructor registers a result launcher, and onCreateView
 * inflates a data-bound layout and attaches click listeners to the finish and restore buttons.
 * onViewCreated fetches the activity-scoped RecoveryViewModel, binds it and observes two LiveData
 * values. RestoreResultObserver turns restore results into a toast. ConflictsObserver opens the
 * conflicts screen through the launcher, and the result goes to the adapter registered here.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.bravovel.elegantteleprompter.R;

import java.util.List;

import app.backup.RecoveryTaskRunner;
import app.binding.RestoreControlsBinding;
import app.createscript.CallbackAdapter;
import app.labels.DispatchingClickListener;
import app.recoverystate.BackupState;
import app.scripts2.ScriptItem;
import app.settings.ClickHandler;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

/**
 * Recovery page that runs a restore.
 */
public class RestoreFragment extends Fragment {
    public RecoveryViewModel viewModel;
    public RecoveryTaskRunner taskRunner;
    // binders
    public RestoreControlsBinding binding;
    // input
    public final ActivityResultLauncher<Intent> launcher;

    public RestoreFragment() {
        StartActivityForResult contract = new StartActivityForResult();
        // Registering in the constructor meets the Activity Result API rule that registration
        // happen before the fragment is created.
        launcher = registerForActivityResult(contract, new CallbackAdapter(2, this));
    }

    public static final int FIRST_PAGE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_restore, container, false);
        binding.setLifecycleOwner(this);

        View root = binding.getRoot();
        root.findViewById(R.id.finish).setOnClickListener(new ClickHandler(2, this));
        Button restore = root.findViewById(R.id.restore_button);
        restore.setOnClickListener(new DispatchingClickListener(3, this));

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(RecoveryViewModel.class);
        taskRunner = viewModel.manager;
        // Gives the layout's bindings access to the shared view model's LiveData.
        binding.setViewModel(viewModel);
        // watch for imports
        MutableLiveData<BackupState> restoreStatus = viewModel.restoreStatus;

        // Both observers are tied to the view lifecycle, so they stop receiving values when this
        // page's view is destroyed and are added anew with the next view.
        restoreStatus.observe(getViewLifecycleOwner(),
                new RestoreResultObserver(this
                        , restoreStatus));

        MutableLiveData<List<ScriptItem>> conflictsData = viewModel.conflicts;

        // The observed MutableLiveData is passed in, so the observer can clear the list after opening the
        // conflicts screen.
        conflictsData.observe(getViewLifecycleOwner(), new ConflictsObserver(this, conflictsData));
    }


}
