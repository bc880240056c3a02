/*
 * Script data used by the list and the editor. The four-argument constructor builds an item read
 * from storage and marks it persisted, and the two-argument one builds a new unsaved item dated
 * now.
 */
package app.scripts2;

import java.util.Date;


public class ScriptItem implements app.scripts.ScriptItem {

    public int id;

    public String name;

    public String content;
    public final Date date;
    public boolean persisted;
    /** A restore conflict's choice on the conflicts screen: keep this device's script or replace it. */
    public boolean keep;
    public boolean replace;

    public ScriptItem(int id, String name, String content, Date date) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.date = date;
        persisted = true;
    }

    public ScriptItem(String name, String content) {
        this.name = name;
        this.content = content;
        date = new Date();

        persisted = false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScriptItem that = (ScriptItem) o;
        // Equality uses only id and requires the same class, so a Script never equals a
        // ScriptItem. New items keep id 0 until one is assigned, so they all equal one another.
        return id == that.id;
    }

    @Override
    public final int hashCode() {
        return id;
    }

    @Override
    public final int getId() {
        return id;
    }
}
