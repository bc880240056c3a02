/*
 * Forwards a row click to the callback with the holder's current FontFamily, and throws an
 * uninitialized-property exception if no family has been bound yet.
 */
package app.fontfamily;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FontItemClickListener implements View.OnClickListener {

    public final Function1 onClick;
    public final FontFamilyViewHolder holder;

    public FontItemClickListener(Function1 onClick, FontFamilyViewHolder holder) {
        this.onClick = onClick;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        final Function1 callback = onClick;
        final FontFamily fontFamily = holder.getFontFamily();
        if (fontFamily != null) {
            callback.invoke(fontFamily);
        } else {
            // This call always throws, so the throw null line after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("fontFamily");
            throw null;
        }
    }
}
