/*
 * Shows a dialog explaining that drawing over other apps needs a permission. OK calls the host's
 * ConfirmListener.onConfirm through DialogClickListener action 0, and Cancel only closes the
 * dialog. The listener is taken from the context when the fragment is attached.
 */
package app.preview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bravovel.elegantteleprompter.R;

public class PermissionDialogFragment extends DialogFragment {

    public ConfirmListener listener;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // A host context that does not implement ConfirmListener fails here with
        // ClassCastException.
        this.listener = (ConfirmListener) context;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.permission_required);
        builder.setMessage(R.string.floating_window_draw_over_other_apps_explanation);
        builder.setPositiveButton(R.string.ok, new DialogClickListener(0, this));
        // A null listener makes Cancel simply dismiss the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
