package app.fontfamily;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.R;

import java.util.ArrayList;

import n9.f_2;

import w9.l_2;

import x9.g_2;

/**
 * Lists the system font families that the device's API level allows. Families below their minimum
 * API are dropped, so positions index the filtered list.
 */
public final class FontFamilyAdapter extends RecyclerView.e_2 {

    public final ArrayList fonts;
    public final l_2<FontFamily, f_2> onFontSelected;

    public FontFamilyAdapter(
            FontSelectedHandler onFontSelected) {
        this.onFontSelected = onFontSelected;
        // Array order is display order. On API 16, only the first four entries are shown.
        final FontFamily[] fontFamilies = {
                FontFamily.Factory.create("sans-serif", /* API 14 */ 14),
                FontFamily.Factory.create("monospace", /* API 16 */ 16),
                FontFamily.Factory.create("sans-serif-light", /* API 16 */ 16),
                FontFamily.Factory.create(" sans-serif-condensed", /* API 16 */ 16),
                FontFamily.Factory.create("sans-serif-thin", /* API 17 */ 17),
                FontFamily.Factory.create("sans-serif-medium", /* API 21 */ 21),
                FontFamily.Factory.create("sans-serif-black", /* API 21 */ 21),
                FontFamily.Factory.create("serif", /* API 21 */ 21),
                FontFamily.Factory.create("serif-monospace", /* API 21 */ 21),
                FontFamily.Factory.create("casual", /* API 21 */ 21),
                FontFamily.Factory.create("cursive", /* API 21 */ 21),
                FontFamily.Factory.create("sans-serif-smallcaps", /* API 21 */ 21),
                FontFamily.Factory.create("sans-serif-condensed-medium", /* API 27 */ 27)
        };
        final var nonNulls = new ArrayList<FontFamily>();
        for (final FontFamily fontFamily : fontFamilies) {
            if (fontFamily != null) nonNulls.add(fontFamily);
        }
        // fonts holds only non-null families, so i() casts and dereferences them without a check.
        fonts = nonNulls;
    }

    @Override
    public final RecyclerView.c0_2 j(RecyclerView parent, int viewType) {
        g_2.e(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.font_family_item,
                parent,
                false
        );
        g_2.d(view, "inflate(R.layout.font_family_item, parent, false)");
        // Every holder shares the one handler; the holder supplies the clicked family.
        return new FontFamilyViewHolder(view, onFontSelected);
    }

    @Override
    public final int c() {
        return fonts.size();
    }

    @Override
    public final void i(RecyclerView.c0_2 holder, int position) {
        final var holder1 = (FontFamilyViewHolder) holder;
        final var fontFamily = (FontFamily) fonts.get(position);
        holder1.setFontFamily(fontFamily);

        final var fontName = holder1.fontName;
        fontName.setText(fontFamily.name);

        fontName.setTypeface(fontFamily.typeface);

        // Only the paid flavor unlocks fonts other than sans-serif
        final boolean unlocked = g_2.a("free", "paid") ||
                g_2.a(fontFamily.name, "sans-serif");
        if (!unlocked) holder1.lockIcon.setVisibility(View.VISIBLE);
    }
}
