// Stand-in for a library precondition check, merged into app.ui.controls.SampleTrackWriter.
package util;

public final class TextChecks {
    public static void checkNotNull(Object value) {
    }
}
