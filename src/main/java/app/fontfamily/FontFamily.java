/*
 * Pairs a system font family name with the Typeface created for it in normal style. The Factory
 * builds one only when the device's API level reaches the given minimum and returns null
 * otherwise, so callers must filter the results.
 */
package app.fontfamily;

import android.graphics.Typeface;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public final class FontFamily {

    public final String name;

    public final Typeface typeface;

    public FontFamily(String name, Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    public static final class Factory {

        // Returns null when the device's API level is below minApi
        public static FontFamily create(
                String name,
                int minApi) {
            final FontFamily fontFamily;
            if (Build.VERSION.SDK_INT >= minApi) {
                final Typeface typeface = Typeface.create(name, Typeface.NORMAL);
                // A null Typeface here throws NullPointerException with this message instead of
                // producing a FontFamily without a typeface.
                Intrinsics.checkNotNullExpressionValue(typeface, "create(name, Typeface.NORMAL)");
                fontFamily = new FontFamily(name, typeface);
            } else {
                fontFamily = null;
            }
            return fontFamily;
        }
    }
}
