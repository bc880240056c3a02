package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.d_2;

import com.bravovel.elegantteleprompter.R;

import app.dialogs.DialogActionListener;

public final class UpgradeDialog {

    public static void showUpgradeDialog(Context context, int message) {

        d_2.a_2 builder = new d_2.a_2(context);

        AlertController.b_2 params = builder.a;
        params.d = params.a.getText(R.string.pro_version);
        params.f = params.a.getText(message);
        // The upgrade button runs DialogActionListener with 1 and the context; cancel has no
        // listener and only dismisses.
        builder.c(R.string.upgrade_to_pro, new DialogActionListener(1, context));
        builder.b(R.string.cancel, null);
        builder.a().show();
    }

}
