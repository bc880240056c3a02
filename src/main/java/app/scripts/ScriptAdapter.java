/*
 * Feeds a RecyclerView of script cards and tracks which scripts are selected. refresh publishes a
 * list into shown, and each row binds one Script: its title, its content text, a checkbox shown
 * only in selection mode, and label chips taken from a pool shared by all rows. Taps, long
 * presses, swipes and checkbox presses on a row either update selectedIds through updateSelection
 * or call the listener, which must also be a MainActivityBase.
 */
package app.scripts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.recyclerview_swipe.SwipeView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.base.Tip;
import app.base.TouchListener;
import app.main.MainActivityBase;
import app.scripts2.Label;
import app.scripts2.Script;
import app.selection.ScriptSelectionController;

import balloon.BalloonBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Rows come from shown.value, cast to a List of ScriptItem. Every position passed in
 * must lie within that list.
 */
public final class ScriptAdapter extends RecyclerView.Adapter {
    public interface ScriptListener {
        void onScriptClick(int scriptId);
    }

    public interface ScriptCountListener {
        void onScriptCountChanged(int count);
    }

    public interface Refresher {
        void refresh();
    }

    /**
     * Its value starts null, and refresh replaces it with the scripts list. Every row lookup casts
     * that value to a list.
     */
    public final SettingsLoader shown;
    public final Context context;
    public final ChipPool chipPool;
    /**
     * A main-thread handler. It defers marking a row after a long press, and it runs the chip
     * recycling started from finalize.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ScriptListener listener;

    public boolean labelFilterEnabled;
    /**
     * Holds the labels for each row, keyed by script id. A missing or empty entry shows no chips.
     */
    public Map<Integer, List<Label>> labelsByScript;
    public boolean selectionMode;
    /**
     * Holds the ids checked in selection mode. Because it is a HashSet, selecting the same id
     * twice leaves the count unchanged. It is emptied when selection mode ends.
     */
    public HashSet<Integer> selectedIds;

    public List<Script> scripts;
    public Comparator<Script> comparator;

    public final LinkedList<ScriptCountListener> countListeners;
    public final LinkedList<Refresher> nonEmptyListeners;
    public final DragCallback dragCallback = new DragCallback();
    public RecyclerView recyclerView;

    /** Spare chips shared by all rows. */
    public static final class ChipPool {
        public final Queue<Chip> spareChips = new LinkedList<>();
    }

    public ScriptAdapter(Context context, ScriptListener listener, Comparator<Script> comparator) {
        this.context = context;
        this.listener = listener;
        this.shown = new SettingsLoader();
        this.comparator = comparator;
        selectedIds = new HashSet<>();
        countListeners = new LinkedList<>();
        nonEmptyListeners = new LinkedList<>();
        // chipPool.spareChips holds spare Chip views shared by all holders.
        // recycleChips keeps it at 20 at most.
        chipPool = new ChipPool();

        // The "DRAG" tip is built only while Tip.isTipShown reports it unshown.
        if (!Tip.isTipShown("DRAG")) {
            new Tip(null, null, "DRAG", R.string.tip_drag_script, false, BalloonBuilder.Position.BOTTOM, null, true);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Rebinds every row, for example after the order or the selection mode changed. */
    public final void notifyItemsChanged(int count) {
        notifyItemRangeChanged(0, count);
    }

    /** Shows the current list of scripts. */
    public final void refresh() {
        shown.value = scripts;
    }

    @Override
    public final int getItemCount() {
        // The count is 0 before the first refresh, or after a null list is set.
        return shown.value == null ? 0 : ((List<?>) shown.value).size();
    }

    @Override
    public final long getItemId(int position) {

        return ((List<ScriptItem>) shown.value).get(position).getId();
    }

    @Override
    public final int getItemViewType(int position) {
        ((List<ScriptItem>) shown.value).get(position).refresh();
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScriptViewHolderBase) holder).bind(((List<ScriptItem>) shown.value).get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params but the view is not attached to it. The layout's root
        // must be a SwipeView, because the holder casts it to one.
        View view = LayoutInflater.from(context).inflate(R.layout.script_item, parent, false);
        return new ScriptViewHolder(view);
    }

    /**
     * Holds one card's views and the Script last bound to it, and acts as the card's click and
     * long-click listener.
     */
    public final class ScriptViewHolder extends ScriptViewHolderBase implements View.OnClickListener, View.OnLongClickListener {

        public static final int VIEW_TYPE_ITEM = 0;

        public final ScriptAdapter adapter = ScriptAdapter.this;
        public final TextView titleView;
        public final TextView contentView;
        public final CheckBox checkBox;
        public final ImageView dragHandle;
        public final ChipGroup chipGroup;
        /**
         * labels and chips describe what chipGroup currently shows. recycleChips clears both, so
         * the next bind rebuilds the chips.
         */
        public List<Label> labels;
        public ArrayList<Chip> chips;
        public Script script;
        public final ClickDispatcher chipClickListener = new ClickDispatcher(0, this);
        public final LabelsLongClickListener chipLongClickListener = new LabelsLongClickListener(this);

        @SuppressLint("ClickableViewAccessibility")
        public ScriptViewHolder(final View view) {
            super(view);
            this.titleView = view.findViewById(R.id.item_title);
            this.contentView = view.findViewById(R.id.item_content);
            View container = view.findViewById(R.id.script_card);
            container.setOnClickListener(this);
            container.setOnLongClickListener(this);
            this.checkBox = view.findViewById(R.id.script_item_checkBox);
            this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
            this.dragHandle = view.findViewById(R.id.script_item_drag);
            dragHandle.setOnTouchListener(new TouchListener(1, this));

            SwipeView swipeView = (SwipeView) view;
            swipeView.setOnSwipedListener(new SwipeView.OnSwipedListener() {
                /** Left opens the floating window, right the fullscreen preview. */
                @Override
                public void onSwiped(boolean left) {
                    if (selectionMode) return;
                    // A left swipe hands the whole Script to a MainActivityBase overload. A right
                    // swipe passes only its id through ScriptListener.
                    if (left) ((MainActivityBase) listener).onScriptClick(script);
                    else listener.onScriptClick(script.id);
                }
            });

            this.chipGroup = view.findViewById(R.id.chip_group);
        }

        @Override
        public final void bind(final ScriptItem item) {
            // Every item bound here must be a Script.
            this.script = (Script) item;
            this.titleView.setText(script.name);
            // Show at most the first 200 characters of the content.
            String content = script.content;
            int length = content.length();
            contentView.setText(content.substring(0, 200 <= length ? 200 : length));
            dragHandle.setVisibility(View.GONE);
            if (selectionMode) {
                checkBox.setVisibility(View.VISIBLE);
                // This setChecked fires CheckChangeListener, but the checkbox isn't pressed, so
                // selectedIds stays as it is.
                checkBox.setChecked(selectedIds.contains(script.id));
            } else {
                checkBox.setVisibility(View.GONE);
                checkBox.setChecked(false);
            }

            List<Label> labels;
            // Labels are used only when filtering is on, the map exists and this script's entry is
            // non-empty. Otherwise labels ends up null.
            if (labelFilterEnabled && labelsByScript != null && ((labels = labelsByScript.get(script.id)) != null && labels.size() > 0)) {
            } else {
                labels = null;
            }

            if (labels == null) {
                // Returns this row's chips to the pool before hiding the group, so other rows can
                // reuse them.
                this.recycleChips();
                chipGroup.setVisibility(View.GONE);
                return;
            }
            chipGroup.setVisibility(View.VISIBLE);

            // If the new list equals the shown one, compared element by element, the current chips
            // are kept and the rebuild is skipped.
            if (!labels.equals(this.labels)) {
                this.recycleChips();
                this.labels = labels;
                ArrayList<Chip> chips = new ArrayList<>(labels.size());
                for (Label label : labels) {
                    // A label with id 1 gets no chip. If it is the only label, the group is shown
                    // empty.
                    if (label.labelId == 1) {
                        continue;
                    }

                    // poll returns null when the pool is empty, and a new chip is then inflated.
                    Chip chip = chipPool.spareChips.poll();
                    if (chip != null) {
                        // A view can have only one parent, and addView would throw if the pooled
                        // chip were still attached elsewhere.
                        if (chip.getParent() != null) {
                            ((ViewGroup) chip.getParent()).removeView(chip);
                        }
                    } else {
                        chip = (Chip) LayoutInflater.from(context).inflate(R.layout.chip_layout, null, false);
                    }
                    // ClickDispatcher reads this id back as the label id it passes to
                    // onItemSelected.
                    chip.setId(label.labelId);
                    chip.setText(label.getDisplayName(context));
                    chip.setChipBackgroundColor(ColorStateList.valueOf(label.color).withAlpha(200));
                    chip.setOnClickListener(chipClickListener);
                    chip.setOnLongClickListener(chipLongClickListener);
                    chips.add(chip);
                }
                this.chips = chips;

                for (Chip chip : chips) {
                    chipGroup.addView(chip);
                }
            }
        }

        /**
         * Detaches all chips, returns them to the pool while it holds fewer than 20, and forgets
         * labels and chips. With 18 spare chips and 5 to return, 2 are pooled and 3 are dropped.
         */
        public final void recycleChips() {
            chipGroup.removeAllViews();
            if (chips == null)
                return;
            for (Chip chip : chips) {
                if (chipPool.spareChips.size() >= 20)
                    continue;

                chipPool.spareChips.offer(chip);
            }
            this.chips = null;
            this.labels = null;
        }

        @Override
        public final void finalize() throws Throwable {
            super.finalize();
            // The finalizer thread hands the views and the shared pool to the main thread.
            handler.post(this::recycleChips);
        }

        public final void onClick(View view) {
            // In selection mode a tap toggles the checkbox instead of opening the script.
            // updateSelection reports the count once, and CheckChangeListener ignores the
            // setChecked that follows.
            if (selectionMode) {
                boolean checked = !checkBox.isChecked();
                updateSelection(script.id, checked);
                checkBox.setChecked(checked);
                return;
            }
            listener.onScriptClick(script.id);
        }

        public final boolean onLongClick(View view) {
            int scriptId = script.id;
            MainActivityBase activity = (MainActivityBase) listener;
            ScriptSelectionController controller = activity.actionModeController;
            boolean handled = false;
            // If selection is already running, the long press returns false and stays unconsumed.
            if (!controller.selecting) {
                controller.startSelection();
                // This is posted to the main queue, so the row is marked only after this method
                // and the synchronous work of startSelection have finished.
                handler.post(() -> updateSelection(scriptId, true));
                Tip tip = activity.holdScriptTip;
                if (tip != null) {
                    tip.dismiss(false);
                }
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Adds or removes one id, then reports the set's new size to the activity. Removing an id that
     * isn't there still reports the unchanged size.
     */
    public final void updateSelection(int scriptId, boolean selected) {
        if (selected) {
            selectedIds.add(scriptId);
        } else {
            selectedIds.remove(Integer.valueOf(scriptId));
        }
        MainActivityBase activity = (MainActivityBase) listener;
        activity.updateSelectionCount(selectedIds.size());
    }

    public final void setSelectionMode(boolean selectionMode) {
        // Does nothing when the mode is unchanged. Leaving selection clears the ids without
        // reporting a count, while entering reports the count of ids already selected.
        if (this.selectionMode != selectionMode) {
            this.selectionMode = selectionMode;
            // Rows rebind on a later layout pass, so they read the mode and the set as this method
            // leaves them.
            notifyItemsChanged(getItemCount());
            if (!selectionMode) {
                selectedIds.clear();
            } else {
                MainActivityBase activity = (MainActivityBase) listener;
                activity.updateSelectionCount(selectedIds.size());
            }
        }
    }
}
