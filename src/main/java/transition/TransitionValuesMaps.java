package transition;

import android.util.SparseArray;
import android.view.View;

/**
 * Captured values keyed by view, plus indexes from name, item id and int id back to the view.
 */
public final class TransitionValuesMaps {
   public final s.b_2<String, View> nameValues;
   public final s.b_2<View, TransitionValues> viewValues;
   public final s.f_2<View> itemIdValues;
   public final SparseArray<View> idValues;

   public TransitionValuesMaps() {
      viewValues = new s.b_2<View, TransitionValues>();
      idValues = new SparseArray<View>();
      itemIdValues = new s.f_2<View>();
      nameValues = new s.b_2<String, View>();
   }
}
