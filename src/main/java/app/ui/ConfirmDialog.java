package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.d_2;

import com.bravovel.elegantteleprompter.R;

public final class ConfirmDialog {
    public static void showConfirmDialog(
            Context appCompatActivity, int message, Runnable yesPressed
    ) {
        String messageString = appCompatActivity.getString(message);

        DialogClickListener dialogClickListener =
                new DialogClickListener(yesPressed);

        d_2.a_2 builder = new d_2.a_2(appCompatActivity);

        AlertController.b_2 params = builder.a;
        params.f = messageString;
        params.g = appCompatActivity.getString(R.string.yes);
        // The same listener serves both buttons and checks which one was pressed, so only Yes runs
        // yesPressed.
        params.h = dialogClickListener;
        params.i = appCompatActivity.getString(R.string.no);
        params.j = dialogClickListener;
        builder.a().show();
    }
}
