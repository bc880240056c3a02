/*
 * Holds what a transition captured for one view: a map of named values, the view itself, and the
 * transitions that captured it. Equality and hashing use only the view and the map.
 */
package transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionValues {
   public final HashMap values = new HashMap();
   public View view;
   public final ArrayList<Transition> transitions = new ArrayList<Transition>();

   @Deprecated
   public TransitionValues() {}

   @Override
   public final boolean equals(Object other) {
      if (other instanceof TransitionValues) {
         TransitionValues that = (TransitionValues)other;
         View otherView = that.view;
         if (view == otherView && values.equals(that.values)) {
            return true;
         }

         return false;
      } else {
         return false;
      }

   }

   @Override
   public final int hashCode() {
      // Combines the view's hash with the map's, matching what equals compares, so equal instances
      // hash alike.
      return view.hashCode() * 31 + values.hashCode();
   }

   @Override
   public final String toString() {
      String header = (new StringBuilder()).append("TransitionValues@").append(Integer.toHexString(this.hashCode())).append(":\n").toString();
      StringBuilder builder = new StringBuilder();
      builder.append(header);
      builder.append("    view = ");
      builder.append(view);
      builder.append("\n");
      header = builder.toString();
      String result = ka.n_2.e(header, "    values:");
      HashMap map = values;
      Iterator iterator = map.keySet().iterator();

      // Each map entry adds one indented "key: value" line after the view header.
      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         result = result + "    " + key + ": " + map.get(key) + "\n";
      }

      return result;
   }

   public TransitionValues(View view) {
      this.view = view;
   }
}
