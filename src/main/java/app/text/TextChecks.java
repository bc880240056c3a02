/*
 * Decides whether a script title counts as untitled, ignoring case and surrounding spaces.
 */
package app.text;

/**
 * Checks on script titles.
 */
public final class TextChecks {
    /** A blank title or a plain "untitled" counts as untitled; "untitled 3" does not. */
    public static boolean isUntitled(String name) {
        return name == null || name.trim().isEmpty() || name.trim().equalsIgnoreCase("untitled");
    }
}
