/*
 * Room entity for the labels table, plus helpers for the built-in label whose id is 1.
 * buildAllScriptsInsert produces the SQL that seeds that row, and getDisplayName replaces its
 * stored name with a localized string.
 */
package app.scripts2;

import android.content.Context;

import app.base.BaseApp;

import com.bravovel.elegantteleprompter.R;

import java.util.Locale;

@androidx.room.Entity(tableName = "labels")
public final class Label {

    @androidx.room.PrimaryKey(autoGenerate = true)
    @androidx.room.ColumnInfo(name = "_id")
    public final int labelId;

    @androidx.room.ColumnInfo(name = "name")
    public String name;

    @androidx.room.ColumnInfo(name = "color")
    public int color;

    public Label(int labelId, int color, @androidx.annotation.Nullable String name) {
        this.labelId = labelId;
        this.name = name;
        this.color = color;
    }

    // Label 1 is the built-in "All Scripts" label
    public static String buildAllScriptsInsert() {
        int color = androidx.core.content.ContextCompat.getColor(BaseApp.appContext, R.color.all_scripts_label);
        String insertText = "INSERT INTO `labels` (`_id`, `name`, `color`) VALUES (%d, \"%s\", %d)";
        // Locale.ENGLISH keeps %d as ASCII digits whatever the device locale, so the SQL stays
        // valid.
        return String.format(Locale.ENGLISH, insertText, 1, "All Scripts", color);
    }

    public final String getDisplayName(Context c) {
        if (labelId == 1) {
            return c.getString(R.string.all_scripts);
        }
        // Every other label returns its stored name, which may be null.
        return name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Label label = (Label) o;
        return labelId == label.labelId &&
                color == label.color &&
                java.util.Objects.equals(name, label.name);
    }

    // Always throws; labels are built with the full constructor
    public Label() {
        throw null;
    }

    @Override
    public final int hashCode() {
        // Hashes only labelId, which agrees with equals because equal labels share an id; a
        // renamed label keeps its hash but is no longer equal to the old one.
        return labelId;
    }
}
