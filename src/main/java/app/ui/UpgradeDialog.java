package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bravovel.elegantteleprompter.R;

import app.preview.DialogClickListener;

public final class UpgradeDialog {

    public static void showUpgradeDialog(Context context, int message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.pro_version);
        builder.setMessage(message);
        // The upgrade button runs DialogClickListener with 1 and the context; cancel has no
        // listener and only dismisses.
        builder.setPositiveButton(R.string.upgrade_to_pro, new DialogClickListener(1, context));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

}
