/*
 * Reruns the fragment's name validation after every text change, so the Done button and the
 * duplicate warning follow the typed name.
 */
package labels;

import android.text.Editable;

import app.createscript.TextWatcherAdapter;

public final class LabelNameWatcher extends TextWatcherAdapter {

    public final CreateLabelFragment fragment;

    public LabelNameWatcher(CreateLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.validateName();
    }
}
