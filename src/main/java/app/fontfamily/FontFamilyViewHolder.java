package app.fontfamily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.R;

import n9.f_2;

import w9.l_2;

import x9.g_2;

/**
 * Holds one row's name text and lock icon. fontFamily is replaced on every bind and is null until
 * the first one.
 */
public final class FontFamilyViewHolder extends RecyclerView.c0_2 {

    public FontFamily fontFamily;

    public final TextView fontName;

    public final ImageView lockIcon;

    public FontFamilyViewHolder(View view, l_2<? super FontFamily, f_2> onClick) {
        super(view);
        g_2.e(onClick, "onClick");
        final View fontFamily = view.findViewById(R.id.font_family);
        g_2.d(fontFamily, "view.findViewById(R.id.font_family)");
        fontName = (TextView) fontFamily;
        View findViewById = view.findViewById(R.id.lock);
        g_2.d(findViewById, "view.findViewById(R.id.lock)");
        lockIcon = (ImageView) findViewById;

        // Attached once per holder. It reads fontFamily at click time, so rebinding needs no new
        // listener.
        view.setOnClickListener(new FontItemClickListener(onClick, this));
    }

    public final FontFamily getFontFamily() {
        return fontFamily;
    }

    public final void setFontFamily(FontFamily fontFamily) {
        this.fontFamily = fontFamily;
    }
}
