/*
 * Drives the backup-folder page of the recovery flow. onCreateView inflates the layout and wires
 * the two buttons. onViewCreated fetches the activity-scoped RecoveryViewModel, takes its task
 * runner and observes the load status. Each status change rewrites the explanation through
 * buildFolderText and shows, hides or relabels the buttons; on Android versions before Lollipop,
 * loading a default folder replaces the folder picker. The click handlers read viewModel and
 * taskRunner only when tapped, so they rely on onViewCreated having run first.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bravovel.elegantteleprompter.R;

import app.backup.BackupManager;
import app.backup.RecoveryTaskRunner;

import app.recoverystate.LoadState;

/**
 * Recovery page that lets the user pick the backup folder.
 */
public class BackupFolderFragment extends Fragment {

    // one main view model for all fragments
    public RecoveryTaskRunner taskRunner;
    // elements
    public Button selectFolderButton;
    public Button backupButton;
    /**
     * Activity-scoped, so this page shares one instance, and its LiveData, with the other recovery
     * pages.
     */
    public RecoveryViewModel viewModel;
    public TextView explanationText;

    /**
     * Builds the explanation text; when rootReady is set it names the currently selected folder.
     * @return the message string
     */
    public static String buildFolderText(BackupFolderFragment f, boolean rootReady) {
        // Before Lollipop no folder can be chosen, so a fixed message is returned and rootReady is
        // ignored.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return f.getString(R.string.old_android_default_backup_folder_message);
        }

        StringBuilder text = new StringBuilder();
        if(rootReady){
            BackupManager root = f.taskRunner.backupManager;
            // Gives the selected-folder label, a space, the folder name and a blank line; if the
            // manager is not ready the name part is empty rather than reading documentRoot.
            text.append(f.getString(R.string.current_selected_folder)).append(' ').append(!root.ready ? "" : root.documentRoot.getName()).append("\n\n");
        } else {
            text.append(f.getString(R.string.select_backup_folder_first)).append("\n\n");
        }
        text.append(f.getString(R.string.select_backup_explanation));
        return text.toString();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_backup_folder, container, false);

        explanationText = root.findViewById(R.id.explanation);
        selectFolderButton = root.findViewById(R.id.select_backup_button);
        backupButton = root.findViewById(R.id.to_backup);

        // Page 1 is the backup page; the index is posted, so the pager moves only once the page
        // observer receives it.
        backupButton.setOnClickListener( view -> viewModel.setCurrentPage(1));
        selectFolderButton.setOnClickListener(view -> {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                androidx.activity.result.ActivityResultLauncher<Uri> folderPicker = taskRunner.folderPicker;
                if (folderPicker != null) {
                    // Launches with a null input; if the task runner has no picker, the tap does
                    // nothing.
                    folderPicker.launch(null);
                }
            } else {
                // older versions can't access the root folder of the phone
                taskRunner.loadDefaultFolder(0);
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(RecoveryViewModel.class);
        // Must be set before the status observer below runs, because buildFolderText reads
        // taskRunner.backupManager.
        taskRunner = viewModel.manager;
        // observe result, switched by the ordinal of the load state
        viewModel.status.observe(getViewLifecycleOwner(), status -> {
            // Branches on the enum's declaration position, so reordering the LoadState constants
            // changes which layout each value selects.
            switch (((LoadState) status).ordinal()){
                // Ordinals 0 and 2 share the not-ready layout: no folder name, select button
                // visible, backup button hidden.
                case 0:
                case 2:
                    explanationText.setText(buildFolderText(this, false));

                    // Before Lollipop the same button loads the default folder again, hence the
                    // try-again label.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                        selectFolderButton.setVisibility(View.VISIBLE);
                        selectFolderButton.setText(R.string.try_again);
                    } else {
                        selectFolderButton.setVisibility(View.VISIBLE);
                        selectFolderButton.setText(R.string.select_backup_folder);
                    }

                    backupButton.setVisibility(View.GONE);
                    break;
                // Ready layout: the folder name is shown, backup is offered, and the select button
                // is relabelled to change the folder or hidden where picking is impossible.
                case 3:
                    explanationText.setText(buildFolderText(this, true));
                    backupButton.setVisibility(View.VISIBLE);

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        selectFolderButton.setVisibility(View.VISIBLE);
                        selectFolderButton.setText(R.string.change_backup_folder);
                    } else {
                        selectFolderButton.setVisibility(View.GONE);
                    }

                    break;
                // Both buttons are hidden while the explanation text keeps its previous content.
                case 1:
                    backupButton.setVisibility(View.GONE);
                    selectFolderButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });
    }

}
