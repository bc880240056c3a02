/*
 * Delegates to Kotlin's StringsKt.isBlank, so Java callers get the same whitespace rule as Kotlin
 * code.
 */
package textutil;

/**
 * Text checks used by the editor.
 */
public final class TextChecks {

    // True when the text is empty or holds only whitespace.
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
