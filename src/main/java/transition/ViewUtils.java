/*
 * Routes view operations that differ between Android releases through one implementation, chosen
 * once at class load by API level. Two Property objects let animators get and set a view's clip
 * bounds and its transition alpha by name.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewUtils {
   /**
    * Clip bounds go through ViewCompat, so this property does not depend on impl.
    */
   static final Property<View, Rect> CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds") {
      @Override
      public final Rect get(View view) {
         return ViewCompat.getClipBounds(view);
      }

      @Override
      public final void set(View view, Rect bounds) {
         ViewCompat.setClipBounds(view, bounds);
      }
   };
   public static final Property<View, Float> TRANSITION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha") {
      @Override
      public final Float get(View view) {
         return impl.getTransitionAlpha(view);
      }

      @Override
      public final void set(View view, Float alpha) {
         impl.setTransitionAlpha(view, alpha);
      }
   };

   public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      impl.setLeftTopRightBottom(view, left, top, right, bottom);
   }

   // picks the implementation matching the running API level
   static {
      if (Build.VERSION.SDK_INT >= 29) {
         ViewUtils.impl = new ViewUtilsApi29();
      } else if (Build.VERSION.SDK_INT >= 23) {
         ViewUtils.impl = new ViewUtilsApi23();
      } else if (Build.VERSION.SDK_INT >= 22) {
         ViewUtils.impl = new ViewUtilsApi22();
      } else if (Build.VERSION.SDK_INT >= 21) {
         ViewUtils.impl = new ViewUtilsApi21();
      } else {
         ViewUtils.impl = new ViewUtilsImpl();
      }
   }

   /**
    * Declared after the static block but without an initializer, so the instance the block
    * assigned is kept.
    */
   public static ViewUtilsImpl impl;
}
