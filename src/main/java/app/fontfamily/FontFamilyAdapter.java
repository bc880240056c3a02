/*
 * Shows the system font families the device supports in a RecyclerView. The constructor builds the
 * list once and drops the families that the Factory returns as null for this API level. Each
 * created row gets a FontFamilyViewHolder wired to the selection callback. Binding shows the
 * family's name in its own typeface and marks locked families with a lock icon.
 */
package app.fontfamily;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.R;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FontFamilyAdapter extends RecyclerView.Adapter {

    /**
     * A raw list of FontFamily that is fixed after construction; its indices are the adapter
     * positions.
     */
    public final ArrayList fonts;
    public final Function1<FontFamily, Unit> onFontSelected;

    public FontFamilyAdapter(
            FontSelectedHandler onFontSelected) {
        this.onFontSelected = onFontSelected;
        // This order is the display order. On API 21, for example, the first twelve entries are
        // created, sans-serif-condensed-medium (API 27) comes back null and is dropped, and the
        // list has 12 rows.
        final FontFamily[] fontFamilies = {
                FontFamily.Factory.create("sans-serif", /* API 14 */ 14),
                FontFamily.Factory.create("monospace", /* API 16 */ 16),
                FontFamily.Factory.create("sans-serif-light", /* API 16 */ 16),
                FontFamily.Factory.create("sans-serif-condensed", /* API 16 */ 16),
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
        // fonts holds only non-null families, so onBindViewHolder casts and dereferences them without a check.
        fonts = nonNulls;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.font_family_item,
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(view, "inflate(R.layout.font_family_item, parent, false)");
        // Every holder shares the same onFontSelected callback, and the clicked family is read
        // from the holder at click time.
        return new FontFamilyViewHolder(view, onFontSelected);
    }

    @Override
    public final int getItemCount() {
        return fonts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final var fontHolder = (FontFamilyViewHolder) holder;
        final var fontFamily = (FontFamily) fonts.get(position);
        fontHolder.setFontFamily(fontFamily);

        final var fontName = fontHolder.fontName;
        fontName.setText(fontFamily.name);

        fontName.setTypeface(fontFamily.typeface);

        // Only the paid flavor unlocks fonts other than sans-serif
        final boolean unlocked = Intrinsics.areEqual("free", "paid") ||
                Intrinsics.areEqual(fontFamily.name, "sans-serif");
        // "free" and "paid" are different constants, so the test reduces to the name check, and
        // every family except sans-serif shows the lock.
        if (!unlocked) fontHolder.lockIcon.setVisibility(View.VISIBLE);
    }
}
