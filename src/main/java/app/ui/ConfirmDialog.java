/*
 * Shows a yes/no dialog whose message comes from a string resource id. A single
 * DialogClickListener serves both buttons: it runs yesPressed on yes, while no only closes the
 * dialog because that listener's negative action is null.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bravovel.elegantteleprompter.R;

public final class ConfirmDialog {
    public static void showConfirmDialog(
            Context appCompatActivity, int message, Runnable yesPressed
    ) {
        String messageString = appCompatActivity.getString(message);

        DialogClickListener dialogClickListener =
                new DialogClickListener(yesPressed);

        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);

        builder.setMessage(messageString);
        builder.setPositiveButton(R.string.yes, dialogClickListener);
        builder.setNegativeButton(R.string.no, dialogClickListener);
        builder.create().show();
    }
}
