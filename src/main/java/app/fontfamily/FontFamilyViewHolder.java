/*
 * Holds a font row's name text and lock icon, plus the FontFamily the adapter last bound to it. A
 * click listener set once in the constructor reads that family back on each click and passes it to
 * the callback.
 */
package app.fontfamily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FontFamilyViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until the adapter first calls setFontFamily; a click before then throws in
     * FontItemClickListener.
     */
    public FontFamily fontFamily;

    public final TextView fontName;

    public final ImageView lockIcon;

    public FontFamilyViewHolder(View view, Function1<? super FontFamily, Unit> onClick) {
        super(view);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        final View fontFamily = view.findViewById(R.id.font_family);
        Intrinsics.checkNotNullExpressionValue(fontFamily, "view.findViewById(R.id.font_family)");
        fontName = (TextView) fontFamily;
        View lock = view.findViewById(R.id.lock);
        Intrinsics.checkNotNullExpressionValue(lock, "view.findViewById(R.id.lock)");
        lockIcon = (ImageView) lock;

        // The listener keeps this holder rather than a family, so each click reports whichever
        // family is bound at that moment, even after the row is rebound.
        view.setOnClickListener(new FontItemClickListener(onClick, this));
    }

    public final FontFamily getFontFamily() {
        return fontFamily;
    }

    public final void setFontFamily(FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }
}
