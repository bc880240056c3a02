package app.fontfamily;

import android.view.View;

import w9.l_2;

import x9.g_2;

/**
 * Forwards a click on an item view to the callback, passing the holder's current font family.
 */
public final class FontItemClickListener implements View.OnClickListener {

    public final l_2 onClick;
    public final FontFamilyViewHolder holder;

    public FontItemClickListener(l_2 onClick, FontFamilyViewHolder holder) {
        this.onClick = onClick;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        g_2.e(onClick, "$onClick");
        g_2.e(holder, "this$0");
        final l_2 callback = onClick;
        final FontFamily fontFamily = holder.getFontFamily();
        // The family is read at click time, so a rebound holder reports its new item. A click
        // before the first bind ends in a NullPointerException from throw null.
        if (fontFamily != null) {
            callback.j(fontFamily);
        } else {
            g_2.h("fontFamily");
            throw null;
        }
    }
}
