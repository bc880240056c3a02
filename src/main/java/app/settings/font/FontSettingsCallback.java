/*
 * One object serves three roles. As a preference click handler it opens the font family chooser
 * dialog from the fragment held in fontHost; as a provider callback it calls b() twice on the
 * component the provider yields; as a function it turns a w_2 into UTF-8 bytes. Each role casts,
 * so a wrong runtime type raises ClassCastException.
 */
package app.settings.font;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.bravovel.elegantteleprompter.settings.font.FontPreferenceFragment;

import app.fontfamily.FontFamilyFragment;

import z3.e_2;

import z8.w_2;
import z8.x_2;

public final class FontSettingsCallback implements Preference.OnPreferenceClickListener, r8.a_2.a_3, e_2 {
    public final Object fontHost;

    public FontSettingsCallback(final Object fontHost) {
        this.fontHost = fontHost;
    }

    @Override
    public final void a(final r8.b_2 provider) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        t7.a_2 component = (t7.a_2) provider.get();
        component.b();
        Log.isLoggable("FirebaseCrashlytics", 3);
        component.b();
    }

    @Override
    public final Object apply(final Object o) {
        // Requires a w_2 argument; the encoded string is turned into bytes as UTF-8.
        String encoded = x_2.b.a((w_2) o);
        return encoded.getBytes(kotlin.text.Charsets.UTF_8);
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        // onPreferenceClick requires fontHost to be a FontPreferenceFragment.
        Fragment fragment = (FontPreferenceFragment) this.fontHost;
        FragmentActivity activity = fragment.getActivity();
        // A fragment not attached to an activity returns null here, and then no dialog is shown.
        if (activity != null) {
            new FontFamilyFragment().show(activity.getSupportFragmentManager(), "font_family_chooser");
        }
        return true;
    }
}
