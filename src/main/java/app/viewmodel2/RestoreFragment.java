package app.viewmodel2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.s_2;

import com.bravovel.elegantteleprompter.R;

import java.util.List;

import app.backup.BackupManager2;
import app.binding.RestoreControlsBinding;
import app.createscript.CallbackAdapter;
import app.labels.DispatchingClickListener;
import app.recoverystate.BackupState;
import app.scripts2.ScriptItem;
import app.settings.ClickHandler;

import resultcontract.StartActivityContract;

/**
 * Recovery page that runs a restore.
 */
public class RestoreFragment extends Fragment {
    public RecoveryViewModel viewModel;
    public BackupManager2 backupManager;
    // binders
    public RestoreControlsBinding binding;
    // input
    public final p_2 launcher;

    public RestoreFragment() {
        StartActivityContract contract = new StartActivityContract();
        // Built once per fragment instance. ConflictsObserver opens the conflicts screen through
        // this launcher.
        launcher = (p_2) s(new CallbackAdapter(2, this), contract);
    }

    public static final int FIRST_PAGE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (RestoreControlsBinding) ViewDataBinding.h(inflater, R.layout.fragment_restore, container);
        binding.n(this);

        View root = binding.e;
        root.findViewById(R.id.finish).setOnClickListener(new ClickHandler(2, this));
        Button restore = root.findViewById(R.id.restore_button);
        restore.setOnClickListener(new DispatchingClickListener(3, this));

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before the observers below are registered, because both read fragment.viewModel
        // when a value arrives.
        viewModel = new i0_2(h0()).a(RecoveryViewModel.class);
        backupManager = viewModel.manager;
        binding.setViewModel(viewModel);
        // watch for imports
        s_2<BackupState> restoreStatus = viewModel.restoreStatus;

        restoreStatus.e(J(),
                new RestoreResultObserver(this
                        , restoreStatus));

        s_2<List<ScriptItem>> conflictsData = viewModel.conflicts;

        // The observed s_2 is passed in, so the observer can clear the list after opening the
        // conflicts screen.
        conflictsData.e(J(), new ConflictsObserver(this, conflictsData));
    }


}
