/*
 * Dialog click handler that turns the activity's interstitial ad off through setEnabled(false);
 * the button index is not checked.
 */
package app.main;

import android.content.DialogInterface;

import com.bravovel.elegantteleprompter.main_ui.MainActivity;

public final class DisableClickListener implements DialogInterface.OnClickListener{
    public final MainActivity activity;
    public DisableClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.interstitialAd.setEnabled(false);
    }
}
