/*
 * After each title edit, has the editor revalidate the title and the save state.
 */
package app.createscript;

import android.text.Editable;

import checks.ParameterChecks;

public final class TitleTextWatcher extends TextWatcherAdapter {

    public final NoteEditor editor;

    @Override
    public final void afterTextChanged(Editable titleEditable) {
        ParameterChecks.checkNotNull(titleEditable, "titleEditable");
        // validateTitle reads the title field directly, so the Editable is only null-checked.
        this.editor.validateTitle();
    }

    public TitleTextWatcher(NoteEditor editor) {
        super();
        this.editor = editor;
    }
}
