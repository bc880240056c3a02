/*
 * Shows a modal policy dialog whose three buttons record acceptance, end the process, or open the
 * policy page from resources. OK stores PRIVACY_POLICY as true, and MainActivityBase reads that
 * key to stop showing the dialog. It also stores the crash-log checkbox under a key taken from
 * resources. onCreateDialog must run before onClick, because it sets both crashLogsPrefKey and
 * crashLogsCheckBox. On dismissal, a host activity that implements PrivacyPolicyListener is told.
 */
package app.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.base.BaseApp;
import com.bravovel.elegantteleprompter.R;

public class PrivacyPolicyDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String PRIVACY_POLICY_KEY = "PRIVACY_POLICY";

    public String crashLogsPrefKey;
    public CheckBox crashLogsCheckBox;

    public interface PrivacyPolicyListener {
        void onPrivacyPolicyDismissed();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // OK
            BaseApp.prefs.edit().putBoolean(PRIVACY_POLICY_KEY, true).apply();
            // The preference key comes from R.string.pref_share_crash_logs and is read in
            // onCreateDialog.
            BaseApp.prefs.edit().putBoolean(crashLogsPrefKey, crashLogsCheckBox.isChecked()).apply();
            if (crashLogsCheckBox.isChecked()) {
                x7.d_2.a().a.c(true);
            }
        } else if (i == DialogInterface.BUTTON_NEGATIVE) {
            // Exit app
            System.exit(0);
        } else if (i == DialogInterface.BUTTON_NEUTRAL) {
            // View privacy policy
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))));
        }
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // If the fragment is already detached, getActivity is null, the instanceof check fails and
        // no callback runs.
        if (getActivity() instanceof PrivacyPolicyListener)
            ((PrivacyPolicyListener) getActivity()).onPrivacyPolicyDismissed();
    }

    @SuppressLint("InflateParams")
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Build the view and link
        LayoutInflater inflater = activity.getLayoutInflater();
        // A null root is passed because AlertDialog gives the view its parent, hence the
        // suppressed lint warning.
        View view = inflater.inflate(R.layout.dialog_privacy_policy, null);
        TextView message = view.findViewById(R.id.privacy_policy_message);
        // The app name is formatted into the message string.
        message.setText(getResources().getString(R.string.privacy_policy_message, getString(R.string.app_name)));
        crashLogsPrefKey = getString(R.string.pref_share_crash_logs);
        crashLogsCheckBox = view.findViewById(R.id.crash_logs_checkbox);
        // Build the dialog
        builder.setTitle(R.string.privacy_policy);
        builder.setView(view);
        builder.setPositiveButton(R.string.ok, this);
        builder.setNegativeButton(R.string.exit, this);
        builder.setNeutralButton(R.string.privacy_policy, this);
        Dialog dialog = builder.create();
        // Touching outside does not close the dialog, but back still cancels it, since cancelable
        // is left on. A cancel dismisses without storing acceptance, so the dialog returns the
        // next time MainActivityBase is created.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    }
