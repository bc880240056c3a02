/*
 * Display settings for one script, mapped by Room annotations to the script_settings columns.
 * equals and hashCode use only the five display values, so two rows with different ids or scripts
 * but the same values count as equal.
 */
package app.scripts2;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

public final class ScriptSettings{

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public transient int id;
    @ColumnInfo(name = "scriptID")
    public transient Integer scriptId;
    @ColumnInfo(name = "lineSpacing")
    public int lineSpacing;
    @ColumnInfo(name = "step")
    public int step;
    @ColumnInfo(name = "textSize")
    public int textSize;
    @ColumnInfo(name = "width")
    public int width;

    @ColumnInfo(name = "focus")
    public int focus;

    public ScriptSettings(int lineSpacing, int step, int textSize, int width, int focus) {
        this.lineSpacing = lineSpacing;
        this.step = step;
        this.textSize = textSize;
        this.width = width;
        this.focus = focus;
    }
    @Ignore
    public ScriptSettings(int id, int lineSpacing, int step, int textSize, int width, int focus) {
        this(lineSpacing, step, textSize, width, focus);
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ScriptSettings scriptSettings = (ScriptSettings) o;
        if (lineSpacing != scriptSettings.lineSpacing ||
                step != scriptSettings.step ||
                textSize != scriptSettings.textSize ||
                width != scriptSettings.width ||
                focus != scriptSettings.focus) {
            z = false;
        }
        return z;
    }

    /**
     * Hashes the same display values that equals compares.
     */
    @Override
    public final int hashCode() {
        return java.util.Objects.hash(lineSpacing, step, textSize, width, focus);
    }
}
