/*
 * Groups child Transitions and runs them either all at once or one after another, depending on
 * playTogether. Settings applied to the set (delay, interpolator, path motion, epicenter, targets,
 * exclusions) are forwarded to the children already present, and addTransition copies the flagged
 * ones onto children added later. start attaches a shared SetListener that counts finished
 * children in pendingCount and fires the set's own start and end notifications. In sequential
 * mode, PlayNextListener chains each child to the next.
 */
package transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.o_2;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Transition {
   // Bits 1, 2, 4 and 8 record that an interpolator, a reset, a path motion or an epicenter
   // callback was applied to the set; addTransition passes them on to every added child.
   public int flags;
   public ArrayList<Transition> transitions;
   /**
    * True by default. When false, children run in list order and only the first receives the set's
    * duration in createAnimators.
    */
   public boolean playTogether;
   /**
    * Set by the first child start, so notifyStart fires once per run. Cleared when the last child
    * ends.
    */
   public boolean started;
   /**
    * Number of children still running in the current run. start sets it to the child count, and
    * each SetListener end decrements it.
    */
   public int pendingCount;
   /**
    * Starts the following child when its own child ends, then removes itself. This keeps a later
    * start of the set, which adds fresh chain listeners, from starting the next child twice.
    */
   public static final class PlayNextListener extends TransitionListenerAdapter {
      public PlayNextListener(Transition next) {
         this.nextTransition = next;
      }

      @Override
      public final void onTransitionEnd(Transition transition) {
         this.nextTransition.start();
         transition.removeListener(this);
      }

      public final Transition nextTransition;
   }

   /**
    * One instance is shared by every child of a run, and the set ends only when pendingCount
    * reaches zero. For example, with three children the count goes 3, 2, 1, 0, and notifyEnd fires
    * on the third end.
    */
   public static final class SetListener extends TransitionListenerAdapter {
      public SetListener(TransitionSet set) {
         transitionSet = set;
      }

      @Override
      public final void onTransitionStart(Transition transition) {
         if (!transitionSet.started) {
            transitionSet.notifyStart();
            transitionSet.started = true;
         }

      }

      @Override
      public final void onTransitionEnd(Transition transition) {
         TransitionSet set = transitionSet;
         set.pendingCount--;
         if (transitionSet.pendingCount == 0) {
            transitionSet.started = false;
            transitionSet.notifyEnd();
         }

         // Detaching keeps this listener from counting the child again when the set is started
         // anew.
         transition.removeListener(this);
      }

      public final TransitionSet transitionSet;
   }


   @Override
   public final void setEpicenterCallback(Transition.EpicenterCallback callback) {
      epicenterCallback = callback;
      flags = flags | 8;
      int count = transitions.size();

      for(int i = 0; i < count; ++i) {
         transitions.get(i).setEpicenterCallback(callback);
      }

   }

   @Override
   public final void setStartDelay(long delay) {
      startDelay = delay;
      // A negative delay is stored on the set but not pushed to children; addTransition applies
      // the same check.
      if (startDelay >= 0L && transitions != null) {
         int count = transitions.size();

         for(int i = 0; i < count; ++i) {
            transitions.get(i).setStartDelay(delay);
         }
      }

   }

   @Override
   public final void setInterpolator(TimeInterpolator timeInterpolator) {
      flags = flags | 1;
      if (transitions != null) {
         int count = transitions.size();

         for(int i = 0; i < count; ++i) {
            transitions.get(i).setInterpolator(timeInterpolator);
         }
      }

      interpolator = timeInterpolator;
   }

   @Override
   public final void setPathMotion(o_2 motion) {
      super.setPathMotion(motion);
      flags = flags | 4;
      int count;
      if (transitions != null) {
         count = transitions.size();

         for(int i = 0; i < count; ++i) {
            transitions.get(i).setPathMotion(motion);
         }
      }

   }

   @Override
   public final void reset() {
      flags = flags | 2;
      ArrayList list = transitions;
      int count = list.size();

      for(int i = 0; i < count; ++i) {
         transitions.get(i).reset();
      }

   }

   @Override
   public final String describe(String indent) {
      String result = super.describe(indent);

      for(int i = 0; i < transitions.size(); ++i) {
         // Each child's description is indented two spaces deeper than the set's, so nested sets
         // print as a tree.
         result = result + "\n" + transitions.get(i).describe((new StringBuilder()).append(indent).append("  ").toString());
      }

      return result;
   }

   public final void addTransition(Transition transition) {
      transitions.add(transition);
      transition.parent = this;
      // A new child takes on the set's delay and every flagged setting. Its behaviour then matches
      // the children that were present when those setters ran.
      long delay = startDelay;
      if (delay >= 0L) {
         transition.setStartDelay(delay);
      }

      int currentFlags = flags;
      if ((currentFlags & 1) != 0) {
         transition.setInterpolator(interpolator);
      }

      currentFlags = flags;
      if ((currentFlags & 2) != 0) {
         transition.reset();
      }

      currentFlags = flags;
      if ((currentFlags & 4) != 0) {
         transition.setPathMotion(pathMotion);
      }

      currentFlags = flags;
      if ((currentFlags & 8) != 0) {
         transition.setEpicenterCallback(epicenterCallback);
      }

   }

   @Override
   public final void addTarget(View target) {
      for(int i = 0; i < transitions.size(); ++i) {
         transitions.get(i).addTarget(target);
      }

      targets.add(target);
   }

   /**
    * Only the set's own field changes here. Children get this duration later, inside
    * createAnimators.
    */
   @Override
   public final void setDuration(long newDuration) {
      duration = newDuration;
   }

   @Override
   public final void cancel() {
      super.cancel();
      int count = transitions.size();

      for(int i = 0; i < count; ++i) {
         transitions.get(i).cancel();
      }

   }

   @Override
   public final void captureStartValues(TransitionValues values) {
      View view = values.view;
      // Only views the set itself accepts are passed on. Each child that also accepts the view
      // writes into the same TransitionValues and is recorded in values.transitions.
      if (isValidTarget(view)) {
         Iterator iterator = transitions.iterator();

         while(iterator.hasNext()) {
            Transition child = (Transition)iterator.next();
            if (child.isValidTarget(values.view)) {
               child.captureStartValues(values);
               values.transitions.add(child);
            }
         }

         return;
      }
   }

   @Override
   public final void captureAllEndValues(TransitionValues values) {
      int count = transitions.size();

      for(int i = 0; i < count; ++i) {
         transitions.get(i).captureAllEndValues(values);
      }

   }

   @Override
   public final void captureEndValues(TransitionValues values) {
      View view = values.view;
      if (isValidTarget(view)) {
         Iterator iterator = transitions.iterator();

         while(iterator.hasNext()) {
            Transition child = (Transition)iterator.next();
            if (child.isValidTarget(values.view)) {
               child.captureEndValues(values);
               values.transitions.add(child);
            }
         }

         return;
      }
   }

   @Override
   public final Transition clone() {
      TransitionSet copy = (TransitionSet)super.clone();
      // A fresh list keeps the copy from sharing children with the original, and each cloned
      // child's parent points at the copy.
      copy.transitions = new ArrayList();
      int count = transitions.size();

      Transition child;
      for(int i = 0; i < count; ++i) {
         child = ((Transition)transitions.get(i)).clone();
         copy.transitions.add(child);
         child.parent = copy;
      }

      return copy;
   }

   @Override
   public final void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList, ArrayList<TransitionValues> endValuesList) {
      long ownDuration = duration;
      int count = transitions.size();

      for(int i = 0; i < count; ++i) {
         Transition child = transitions.get(i);
         // The set's duration is added to a child's own. With a set duration of 200 and a child of
         // 300 the child gets 500, and a child without a positive duration gets 200. In sequential
         // mode only child 0 is adjusted.
         if (ownDuration > 0L && (playTogether || i == 0)) {
            long childDuration = child.duration;
            if (childDuration > 0L) {
               child.setDuration(childDuration + ownDuration);
            } else {
               child.setDuration(ownDuration);
            }
         }

         child.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
      }

   }

   @Override
   public final void excludeTarget(View target) {
      super.excludeTarget(target);
      int count = transitions.size();

      for(int i = 0; i < count; ++i) {
         transitions.get(i).excludeTarget(target);
      }

   }

   @Override
   public final void removeTarget(View target) {
      for(int i = 0; i < transitions.size(); ++i) {
         transitions.get(i).removeTarget(target);
      }

      targets.remove(target);
   }

   @Override
   public final void pause(ViewGroup sceneRoot) {
      super.pause(sceneRoot);
      int count = transitions.size();

      for(int i = 0; i < count; ++i) {
         transitions.get(i).pause(sceneRoot);
      }

   }

   @Override
   public final void start() {
      // An empty set still reports both start and end, so its listeners still receive both calls.
      if (transitions.isEmpty()) {
         notifyStart();
         notifyEnd();
      } else {
         Transition child;
         TransitionSet.SetListener listener = new SetListener(this);
         Iterator iterator = transitions.iterator();

         while(iterator.hasNext()) {
            Transition each = (Transition)iterator.next();
            each.addListener(listener);
         }

         pendingCount = transitions.size();
         // In a sequential run, child i-1 gets a listener that starts child i, and only child 0 is
         // started here. With three children the order is 0, then 1, then 2.
         if (!playTogether) {
            for(int i = 1; i < transitions.size(); ++i) {
               Transition previous = transitions.get(i - 1);
               Transition next = transitions.get(i);
               previous.addListener(new PlayNextListener(next));
            }

            child = transitions.get(0);
            if (child != null) {
               child.start();
               return;
            }
         } else {
            // In a parallel run every child is started directly, and the shared SetListener waits
            // for all of them.
            iterator = transitions.iterator();

            while(iterator.hasNext()) {
               child = (Transition)iterator.next();
               child.start();
            }
         }

      }
   }

   @Override
   public final void addListener(TransitionListener listener) {
      super.addListener(listener);
   }

   @Override
   public final void removeListener(TransitionListener listener) {
      super.removeListener(listener);
   }

   /**
    * A new set plays its children together and has no flagged settings yet.
    */
   public TransitionSet() {
      transitions = new ArrayList();
      playTogether = true;
      started = false;
      flags = 0;
   }
}
