/*
 * Shows GeneralPreferenceFragment over the whole content area and keeps the static isVisible in
 * step with the activity's resume and pause.
 */
package com.bravovel.elegantteleprompter.settings;

import android.os.Bundle;

import app.base.BaseActivity;

/**
 * Hosts the general preferences. isVisible tells the floating window whether this screen is in
 * front.
 */
public class SettingsActivity extends BaseActivity {
    public static boolean isVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one it had, so it is not built again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GeneralPreferenceFragment())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is static, so it reflects whichever SettingsActivity instance resumed or
        // paused last.
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }
}
