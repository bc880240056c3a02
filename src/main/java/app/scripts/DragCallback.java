/*
 * Holds the script list that a drag reorders, as one public mutable field.
 */
package app.scripts;

import app.scripts2.Script;

import java.util.List;

/**
 * The adapter's drag callback: the list of scripts that a drag reorders (custom order).
 */
public final class DragCallback {
    public List<Script> scripts;
}
