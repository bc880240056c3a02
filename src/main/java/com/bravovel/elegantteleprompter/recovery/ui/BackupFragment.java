/*
 * Backup page of the recovery flow. It inflates a data-bound layout, binds it to the
 * activity-scoped RecoveryViewModel, and turns the view model's backup status into a one-time
 * toast. The next button moves to page 2, and the other button starts a backup through the shared
 * task runner. When the recovery runs a single task, a finished backup closes the flow by posting
 * page -1.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.bravovel.elegantteleprompter.R;

import app.backup.RecoveryTaskRunner;
import app.binding.BackupControlsBinding;

import app.recoverystate.BackupState;
import app.recoverystate.RecoveryPage;

/**
 * Recovery page that runs a backup.
 */
public class BackupFragment extends Fragment {

    public BackupControlsBinding binding;
    public RecoveryViewModel viewModel;
    public RecoveryTaskRunner taskRunner;

    public BackupFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup, container, false);
        // Lets bound LiveData expressions in the layout update while this fragment is active.
        binding.setLifecycleOwner(this);

        View root = binding.getRoot();
        // what should happen when paging in backup view
        Button next = root.findViewById(R.id.next_button);
        Button back = root.findViewById(R.id.backup_button);

        next.setOnClickListener(view -> viewModel.setCurrentPage(2));
        // Runs the backup on the shared task runner; its result comes back through backupStatus.
        back.setOnClickListener(view -> taskRunner.backup());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned here, after onCreateView set the click lambdas; they read viewModel and
        // taskRunner only when clicked.
        viewModel = new ViewModelProvider(requireActivity()).get(RecoveryViewModel.class);
        taskRunner = viewModel.manager;
        binding.setViewModel(viewModel);

        // watch for exports
        MutableLiveData<BackupState> backupStatus = viewModel.backupStatus;
        backupStatus.observe(getViewLifecycleOwner(), r -> {
            int text = -1;
            // -1 means no message; only COMPLETED and FAILED produce a toast, and NONE or any
            // other state is ignored.
            if(r.equals(BackupState.COMPLETED)){
                text = R.string.backup_completed;
            } else if(r.equals(BackupState.FAILED)){
                text = R.string.backup_failed;
            }
            if(text != -1){
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
                // Resetting to NONE keeps the toast from showing again when the observer
                // re-attaches and LiveData redelivers its last value; the reset re-enters this
                // observer with NONE, which does nothing.
                backupStatus.setValue(BackupState.NONE);
                // if we came from a single operation, then exit
                if(RecoveryPage.ONE_TASK.equals(viewModel.guideMode.getValue())){
                    // Page -1 reaches the activity's page observer, which finishes the activity.
                    viewModel.setCurrentPage(-1);
                }
            }
        });

    }

}
