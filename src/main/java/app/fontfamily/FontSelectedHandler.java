package app.fontfamily;

import android.view.View;

import app.settings.Prefs;
import app.ui.UpgradeDialog;

import com.bravovel.elegantteleprompter.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback for a picked font: saves the family name as the font preference when unlocked,
 * otherwise shows the upgrade dialog. It dismisses the fragment in both cases.
 */
public final class FontSelectedHandler extends Lambda implements Function1 {

    public final View view;

    public final FontFamilyFragment fragment;

    public FontSelectedHandler(View view, FontFamilyFragment fragment) {
        super(1);
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        final FontFamily fontFamily = (FontFamily) p1;
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        // Must match the lock test in FontFamilyAdapter.onBindViewHolder, or a font shown without a lock could
        // still open the upgrade dialog.
        final boolean unlocked =
                Intrinsics.areEqual("free", "paid") || Intrinsics.areEqual(fontFamily.name, "sans-serif");
        if (unlocked) {
            Prefs.PrefUtil.setPref(R.string.pref_font_family_key, fontFamily.name);
        } else {
            UpgradeDialog.showUpgradeDialog(view.getContext(), R.string.pro_message_feature);
        }
        fragment.dismiss();
        return Unit.INSTANCE;
    }
}
