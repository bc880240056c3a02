package app.createscript;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import checks.ParameterChecks;
import textutil.TextChecks;

import java.util.HashSet;

public final class NoteEditor {

    /**
     * Enabled state of one menu item, applied on demand. It does nothing while menuItem is null.
     */
    public static final class MenuState {
        public MenuItem menuItem;
        /**
         * Starts true, so the item looks enabled until the first update runs.
         */
        public boolean enabled = true;

        public final void applyToMenuItem() {
            if (this.menuItem != null)
                this.menuItem.setEnabled(this.enabled);
            if (this.menuItem != null) {
                Drawable d = this.menuItem.getIcon();
                if (d != null)
                    d.setAlpha(this.enabled ? 255 : 130);
            }
        }
    }

    public final ScriptViewModel viewModel;
    public final EditText titleField;
    public final EditText contentText;
    public final TextView titleAlreadyExistsView;
    public final MenuState saveMenuState = new MenuState();
    public final MenuState previewMenuState = new MenuState();
    /**
     * Both fields start blank and the title starts unavailable, so saving stays off until both
     * fields have been edited.
     */
    public boolean titleBlank = true;
    public boolean contentEmpty = true;
    public boolean titleAvailable;

    public NoteEditor(ScriptViewModel viewModel, EditText titleField, EditText contentField, TextView tv) {
        ParameterChecks.checkNotNull(viewModel, "mViewModel");
        ParameterChecks.checkNotNull(titleField, "mTitle");
        ParameterChecks.checkNotNull(contentField, "mContent");
        ParameterChecks.checkNotNull(tv, "mTitleAlreadyExists");
        this.viewModel = viewModel;
        this.titleField = titleField;
        this.contentText = contentField;
        this.titleAlreadyExistsView = tv;
        titleField.addTextChangedListener(new TitleTextWatcher(this));
        contentField.addTextChangedListener(new ContentTextWatcher(this));
    }

    // Saving needs a non-blank content, a non-blank title and a title not already in use
    public final void updateSaveState() {
        boolean enabled = !this.contentEmpty && !this.titleBlank && this.titleAvailable;
        this.saveMenuState.enabled = enabled;
        // Only the title's menu state is set here; ContentTextWatcher sets the content one itself.
        this.saveMenuState.applyToMenuItem();
    }

    /**
     * Recomputes title blankness and availability, toggles the "already exists" hint, then
     * refreshes saving.
     */
    public final void validateTitle() {
        Editable text = this.titleField.getText();
        this.titleBlank = TextChecks.isBlank(text);
        String title = text.toString();
        HashSet<String> existingTitles = this.viewModel.titles;
        // Matches the lowercased title, so the set must hold lowercase titles. A null set counts
        // as taken, which keeps saving off.
        this.titleAvailable = existingTitles == null ? false : !existingTitles.contains(title.toLowerCase());
        this.titleAlreadyExistsView.setVisibility(this.titleAvailable ? View.GONE : View.VISIBLE);
        this.updateSaveState();
    }

    // The existing titles arrived: check the title against them. They can take save away but not
    // give it, so a stored script that was filled in and not edited yet stays unsaveable.
    public final void onTitlesLoaded() {
        final boolean saveEnabled = this.saveMenuState.enabled;
        validateTitle();
        this.saveMenuState.enabled &= saveEnabled;
        this.saveMenuState.applyToMenuItem();
    }

    // A save that did not store the script leaves save enabled for another try.
    public final void onSaveFailed() {
        this.saveMenuState.enabled = true;
        this.saveMenuState.applyToMenuItem();
    }
}
