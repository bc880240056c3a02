/*
 * Resolves a colour resource id to a colour int by passing it straight to ContextCompat.getColor.
 */
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Colour lookups that work on every API level.
 */
public final class ContextColors {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
