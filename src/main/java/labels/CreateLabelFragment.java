/*
 * Bottom sheet for creating a new label or editing an existing one, with a name and one of a fixed
 * set of colours. onViewCreated reads the mode from the arguments and starts a disk-thread load of
 * all labels, and of the edited label in edit mode. loadExistingNames then posts validateName back
 * to the main thread. LabelNameWatcher reruns validation on each edit, ColorClickListener drives
 * selectColor, and ClickDispatcher with code 0 saves the result; these paths touch views created
 * in onCreateView.
 */
package labels;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.base.AppExecutors;
import app.labels.BaseLabelsBottomSheet;
import app.scripts2.Label;
import app.scripts2.LabelDao;

import com.bravovel.elegantteleprompter.R;
import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

public class CreateLabelFragment extends BaseLabelsBottomSheet {

  /**
   * Fourteen opaque ARGB colours. selectedColor and each swatch's index point into this array, and
   * a saved label stores the int value itself.
   */
  public static final int[] COLORS = {
      0xFF0076CF, 0xFF954DD0, 0xFFD93877, 0xFFE3601F, 0xFFBA661C, 0xFFC1A72C, 0xFFD9282E, 0xFF139E21,
      0xFF009E88, 0xFFC47562, 0xFF3E50A8, 0xFF92008D, 0xFF4B5C1C, 0xFF48485A
  };

  public TextView existsWarning;
  public Drawable circleBorder;
  /**
   * Swatch views in the same order as COLORS, so colorViews.get(i) shows COLORS[i]. The list is
   * filled in onCreateView.
   */
  public final ArrayList colorViews = new ArrayList();
  public Button doneButton;
  public HorizontalScrollView colorsScrollView;
  public EditText nameInput;   
  
  /**
   * Index of the chosen colour. It starts at 0, so the first selectColor call clears the border of
   * swatch 0 before drawing the new one.
   */
  public int selectedColor;
  public Label editingLabel;
  public LabelDao labelRepository;
  public CreateLabelListener listener;
  /**
   * Holds existing label names, lowercased with Locale.ROOT. The edited label's own name is left
   * out. Synchronized, since the disk thread fills it while the main thread validates.
   */
  public final Set existingNames = Collections.synchronizedSet(new HashSet());
  public final Random random = new Random();


  public Executor executor;

  static final int MODE_NEW = 1;
  static final int MODE_EDIT = 2;


  public int mode = MODE_NEW;  
  
  public interface CreateLabelListener {
    void onLabelCreated(Label label);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement CreateLabelListener, otherwise this cast throws
    // ClassCastException.
    listener = ((CreateLabelListener) context);
  }

  @Override
  public final void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    executor = AppExecutors.getInstance().diskIo;
    labelRepository = AppDatabase.getInstance().getLabelDao();
  }
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_create_label, group, false);

    circleBorder = ContextCompat.getDrawable(view.getContext(), R.drawable.color_circle_border);

    colorsScrollView = view.findViewById(R.id.colors_scroll_view);
    nameInput = view.findViewById(R.id.new_label_name);
    doneButton = view.findViewById(R.id.done);
    existsWarning = view.findViewById(R.id.label_already_exists);

    // Done stays disabled until validateName finds a non-empty name that is not already taken.
    doneButton.setEnabled(false);
    doneButton.setOnClickListener(new ClickDispatcher(CreateLabelFragment.this, 0));
    nameInput.addTextChangedListener(new LabelNameWatcher(this));

    LinearLayout colorsContainer = view.findViewById(R.id.colors);
    LayoutInflater swatchInflater = LayoutInflater.from(view.getContext());
    // One swatch is made per colour and tinted with it. Its ColorClickListener keeps the index i,
    // so a click maps back to COLORS[i].
    for (int i = 0; i < COLORS.length; i++) {
      AppCompatImageView colorView = ((AppCompatImageView) swatchInflater.inflate(R.layout.color_image_view, colorsContainer, false));
      ColorStateList colorStateList = ColorStateList.valueOf(COLORS[i]);
      ImageViewCompat.setImageTintList(colorView, colorStateList);
      colorsContainer.addView(colorView);
      colorViews.add(colorView);

      ColorClickListener listener = new ColorClickListener(this, i);
      colorView.setOnClickListener(listener);
    }

    return view;
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Only the colour index is saved here. onViewCreated reapplies it after the mode-specific
    // setup.
    savedInstanceState.putInt("sck", selectedColor);
  }


  @Override
  public final void onViewCreated(View view, Bundle savedState) {
    Bundle args = getArguments();
    int labelId = 0;
    if (args != null) {
      mode = args.getInt("MODE", MODE_NEW);
      labelId = args.getInt("LABEL_ID", 0);
    }

    boolean hadSavedState = (savedState != null);

    // A fresh new-label sheet gets a random colour: nextInt(14) yields an index from 0 to 13.
    if (mode == MODE_NEW) {
      executor.execute(new TaskRunnable(0, this));
      if (!hadSavedState) {
        int randomIndex = random.nextInt(COLORS.length);
        selectColor(randomIndex);
      }
    } else if (mode == MODE_EDIT) {
      // The third argument is true only without saved state. This way a restored sheet keeps its
      // restored text instead of being refilled from the database.
      executor.execute(new LabelLoadTask(this, labelId, !hadSavedState));
    }

    // Restoring here covers both modes, because only the random pick and the refill above are
    // skipped on restore.
    if (hadSavedState) {
      int savedColor = savedState.getInt("sck");
      selectColor(savedColor);
    }
    
    
    
    // Scrolls the colour row to x=300 and back to 0. AnimatorSet.setDuration gives each of the two
    // steps 300 ms, so the sweep takes 600 ms.
    ObjectAnimator scrollRight = ObjectAnimator.ofInt(colorsScrollView, "scrollX", new int[]{300});
    ObjectAnimator scrollLeft = ObjectAnimator.ofInt(colorsScrollView, "scrollX", new int[]{0});
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playSequentially(scrollRight, scrollLeft);
    animatorSet.setDuration(300L);
    animatorSet.start();

  }

  /**
   * Called on the disk thread by TaskRunnable and LabelLoadTask with the full label list.
   * LabelLoadTask sets editingLabel first, so the removal below can see it.
   */
  public final void loadExistingNames(List<Label> labels) {
    for (Label label : labels) {
      existingNames.add(label.name.toLowerCase(Locale.ROOT));
    }
    if (editingLabel != null) {
      existingNames.remove(editingLabel.name.toLowerCase(Locale.ROOT));
    }
    // Validation touches views, so it is posted to the main thread. It reruns now because the name
    // set has just been filled.
    doneButton.post(this::validateName);
  }


  /**
   * Moves the border from the old swatch to the new one and shows the name in that colour. index
   * must lie in 0..COLORS.length-1, or colorViews.get throws.
   */
  public final void selectColor(int index) {
    View oldView = (View) colorViews.get(selectedColor);
    View newView = (View) colorViews.get(index);
    oldView.setBackground(null);
    newView.setBackground(circleBorder);
    nameInput.setTextColor(COLORS[index]);
    selectedColor = index;
  }
  
  /** Fills in the name and colour of the label being edited. */
  public final void showEditingLabel() {
    if (editingLabel == null) return;
    nameInput.setText(editingLabel.name);
    // If the stored colour matches no entry, the current selection is kept.
    for (int i = 0; i < COLORS.length; i++) {
      if (COLORS[i] == editingLabel.color) selectColor(i);
    }
  }

  /**
   * Compares case-insensitively after trimming. For example, "  Work " becomes "work"; if that is
   * in existingNames, Done is disabled and the warning shown. An empty name only disables Done.
   */
  public final void validateName() {
      String name = nameInput.getText().toString().trim().toLowerCase(Locale.ROOT);
      boolean exists = existingNames.contains(name);
      boolean empty = name.isEmpty();
      doneButton.setEnabled(!empty && !exists);
      existsWarning.setVisibility(exists ? View.VISIBLE : View.GONE);
  }


}
