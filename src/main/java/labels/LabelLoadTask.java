/*
 * Disk-thread load for editing a label. It fetches the label by id, then hands all labels to
 * loadExistingNames, and only when animate is true posts showEditingLabel to fill the form.
 */
package labels;

public final class LabelLoadTask implements Runnable {

    public final CreateLabelFragment fragment;
    public final int labelId;
    public final boolean animate;

    public LabelLoadTask(CreateLabelFragment fragment, int labelId, boolean animate) {
        this.fragment = fragment;
        this.labelId = labelId;
        this.animate = animate;
    }

    @Override
    public final void run() {
        fragment.editingLabel = fragment.labelRepository.getById(labelId);
        fragment.loadExistingNames(fragment.labelRepository.getAll());
        if (animate)
            fragment.nameInput.post(fragment::showEditingLabel);
    }

}
