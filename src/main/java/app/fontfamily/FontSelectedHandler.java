package app.fontfamily;

import android.content.SharedPreferences;
import android.view.View;

import app.settings2.Prefs;
import app.ui.UpgradeDialog;

import com.bravovel.elegantteleprompter.R;

import n9.f_2;

import w9.l_2;

import x9.g_2;
import x9.h_2;

/**
 * Callback for a picked font: saves the family name as the font preference when unlocked,
 * otherwise shows the upgrade dialog. It calls u0 on the fragment in both cases.
 */
public final class FontSelectedHandler extends h_2 implements l_2 {

    public final View view;

    public final FontFamilyFragment fragment;

    public FontSelectedHandler(View view, FontFamilyFragment fragment) {
        super(1);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object j(Object p1) {
        final FontFamily fontFamily = (FontFamily) p1;
        g_2.e(fontFamily, "fontFamily");
        // Must match the lock test in FontFamilyAdapter.i, or a font shown without a lock could
        // still open the upgrade dialog.
        final boolean unlocked =
                g_2.a("free", "paid") || g_2.a(fontFamily.name, "sans-serif");
        if (unlocked) {
            final SharedPreferences sharedPreferences = Prefs.sharedPreferences;
            Prefs.PrefUtil.setPref(R.string.pref_font_family_key, fontFamily.name);
        } else {
            UpgradeDialog.showUpgradeDialog(view.getContext(), R.string.pro_message_feature);
        }
        fragment.u0();
        return f_2.a;
    }
}
