/*
 * Hosts a three-page recovery wizard in a ViewPager2 whose pages are a backup-folder page, a
 * backup page and a restore page, in that order. onCreate gets the shared RecoveryViewModel and
 * opens the page named by the PURPOSE extra. It asks the view model's task runner to prepare that
 * task and sets status and guide mode before the observers are attached, so the observers receive
 * those values when they attach. Back moves one page left and leaves from the first page, but does
 * nothing in single-task mode.
 */
package com.bravovel.elegantteleprompter.recovery.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bravovel.elegantteleprompter.R;

import app.backup.RecoveryTaskRunner;
import app.settings.SettingsCallbacks;
import app.recoverystate.LoadState;
import app.recoverystate.RecoveryPage;
import app.ui.DialogSizingActivity;

public class RecoveryActivity extends DialogSizingActivity {

    public static final class RecoveryPagerAdapter extends FragmentStateAdapter {

        public RecoveryPagerAdapter(FragmentActivity fragmentActivity) { super(fragmentActivity); }

        @Override public final int getItemCount() { return 3; }

        @Override public final Fragment createFragment(int position) {
            // Positions 0, 1 and 2 are also the PURPOSE values, so one number picks both the page
            // and the task, and any position above 1 gives the restore page.
            return position == 0 ? new BackupFolderFragment() : position == 1 ? new BackupFragment() : new RestoreFragment();
        }
    }

    public RecoveryViewModel viewModel;
    public ViewPager2 pager;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);
        setFinishOnTouchOutside(false);

        viewModel = new ViewModelProvider(this).get(RecoveryViewModel.class);

        pager = findViewById(R.id.pager);
        pager.setAdapter(new RecoveryPagerAdapter(this));

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, the backup-folder page.
            int purpose = intent.getIntExtra("PURPOSE", 0);
            if (purpose != -1) {
                // Writing -1 back into the intent makes any later read of this same intent skip
                // the block, so the page jump and prepareTask happen once per intent.
                intent.putExtra("PURPOSE", -1);
                pager.setCurrentItem(purpose, false);
                viewModel.setCurrentPage(purpose);
                // When prepareTask returns true, loading starts; purposes 1 and 2 (backup and
                // restore) switch to single-task mode, and any other purpose keeps the guide.
                boolean recoverOneFile = viewModel.manager.prepareTask(purpose);
                if (recoverOneFile) {
                    viewModel.status.setValue(LoadState.LOADING);
                    if (purpose == 1 || purpose == 2) {
                        viewModel.guideMode.setValue(RecoveryPage.ONE_TASK);
                    } else {
                        viewModel.guideMode.setValue(RecoveryPage.GUIDE);
                    }
                } else {
                    viewModel.status.setValue(LoadState.NONE);
                    viewModel.guideMode.setValue(RecoveryPage.GUIDE);
                }
            }
        }

        viewModel.currentPage.observe(this, new RecoveryPageObserver(this));

        viewModel.guideMode.observe(this, new RecoveryInputObserver(this));

        viewModel.status.observe(this, new RecoveryStatusObserver(this));

        // The result launcher is registered only on API 21 and above. On older versions
        // manager.folderPicker is not set here.
        if (Build.VERSION.SDK_INT >= 21) {
            // Register the result launcher used by the manager
            RecoveryTaskRunner manager = viewModel.manager;
            ActivityResultContracts.OpenDocumentTree contract = new ActivityResultContracts.OpenDocumentTree();
            // The launcher is stored on the task runner so that the runner can open the folder
            // picker, and its result goes to a SettingsCallbacks that wraps the same runner.
            manager.folderPicker = registerForActivityResult(contract, new SettingsCallbacks(manager));
        }

    }

    @Override public final void onBackPressed() {
        // In single-task mode the back key is swallowed, so the pager neither moves nor closes.
        if (RecoveryPage.ONE_TASK.equals(viewModel.guideMode.getValue())) {
            return;
        }
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            // For example, back on restore (2) goes to backup (1).
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
