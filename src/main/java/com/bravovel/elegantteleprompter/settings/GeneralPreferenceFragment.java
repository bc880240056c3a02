/*
 * Adds nothing to SettingsFragment except a static flags integer shared by all instances.
 */
package com.bravovel.elegantteleprompter.settings;

import app.settings.SettingsFragment;

/**
 * The general preferences that SettingsActivity shows.
 */
public class GeneralPreferenceFragment extends SettingsFragment {
    public static int flags;
}
