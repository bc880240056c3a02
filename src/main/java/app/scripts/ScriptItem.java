/*
 * A row for ScriptAdapter: an id, and a refresh hook that is called on each view-type query.
 */
package app.scripts;

public interface ScriptItem {
    int getId();
    void refresh();
}
