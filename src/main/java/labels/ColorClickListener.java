/*
 * Binds one colour swatch to its index in CreateLabelFragment.COLORS, so a click selects that
 * colour in the fragment.
 */
package labels;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener {
  public final CreateLabelFragment fragment;
  public final int colorIndex;

  public ColorClickListener(CreateLabelFragment fragment, int index) {
    this.fragment = fragment;
    colorIndex = index;
  }
  
  
  @Override
  public final void onClick(View v) {
    fragment.selectColor(colorIndex);
  }

}
