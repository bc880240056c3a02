/*
 * After each content edit, recomputes whether the content is blank, enables preview only for
 * non-blank content and rechecks save.
 */
package app.createscript;

import android.text.Editable;

import checks.ParameterChecks;
import textutil.TextChecks;

public final class ContentTextWatcher extends TextWatcherAdapter {

    public final NoteEditor editor;

    @Override
    public final void afterTextChanged(Editable contentEditable) {
        ParameterChecks.checkNotNull(contentEditable, "contentEditable");
        NoteEditor editor = this.editor;
        // Reads the field itself, not the Editable passed in; contentEmpty must be set before
        // updateSaveState reads it.
        editor.contentEmpty = TextChecks.isBlank(editor.contentText.getText());
        editor.previewMenuState.enabled = !editor.contentEmpty;
        editor.previewMenuState.applyToMenuItem();
        editor.updateSaveState();
    }

    public ContentTextWatcher(NoteEditor editor) {
        super();
        this.editor = editor;
    }
}
