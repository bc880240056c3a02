// Stand-in for androidx.transition's Transition (library copy, no behaviour).
package transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.o_2;

import java.util.ArrayList;

public class Transition implements Cloneable {
    public long startDelay, duration;
    public TimeInterpolator interpolator;
    public o_2 pathMotion;
    public EpicenterCallback epicenterCallback;
    public ArrayList<View> targets;
    public TransitionSet parent;

    public void setEpicenterCallback(EpicenterCallback callback) {
    }

    /**
     * Ignores the value, so startDelay stays unset; the real setter stores it and returns the
     * Transition.
     */
    public void setStartDelay(long startDelay) {
    }

    public void setInterpolator(TimeInterpolator interpolator) {
    }

    public void setPathMotion(o_2 pathMotion) {
    }

    public void reset() {
    }

    public String describe(String indent) {
        throw null;
    }

    /**
     * Adds nothing to targets here, unlike the real Transition.
     */
    public void addTarget(View target) {
    }

    public void setDuration(long duration) {
    }

    public void cancel() {
    }

    public void captureStartValues(TransitionValues values) {
    }

    public void captureAllEndValues(TransitionValues values) {
    }

    public void captureEndValues(TransitionValues values) {
    }

    /**
     * Throws here; the real clone copies the transition.
     */
    @Override
    public Transition clone() {
        throw null;
    }

    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues,
                                TransitionValuesMaps endValues, ArrayList<TransitionValues> startValuesList,
                                ArrayList<TransitionValues> endValuesList) {
    }

    public void excludeTarget(View target) {
    }

    public void removeTarget(View target) {
    }

    public void pause(ViewGroup sceneRoot) {
    }

    public void start() {
    }

    public void addListener(TransitionListener listener) {
    }

    public void removeListener(TransitionListener listener) {
    }

    public void notifyStart() {
    }

    public void notifyEnd() {
    }

    public boolean isValidTarget(View target) {
        throw null;
    }

    public abstract static class EpicenterCallback {
    }

    public interface TransitionListener {
        void onTransitionStart(Transition transition);

        void onTransitionEnd(Transition transition);
    }
}
