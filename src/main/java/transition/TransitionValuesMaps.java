/*
 * Four lookup tables filled while values are captured: TransitionValues by view, and views by
 * numeric id, by long item id and by string name. All four start empty.
 */
package transition;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

public final class TransitionValuesMaps {
   public final ArrayMap<String, View> nameValues;
   public final ArrayMap<View, TransitionValues> viewValues;
   public final LongSparseArray<View> itemIdValues;
   public final SparseArray<View> idValues;

   public TransitionValuesMaps() {
      viewValues = new ArrayMap<View, TransitionValues>();
      idValues = new SparseArray<View>();
      itemIdValues = new LongSparseArray<View>();
      nameValues = new ArrayMap<String, View>();
   }
}
