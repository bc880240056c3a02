// Stand-in for androidx.transition's TransitionListenerAdapter (library copy, no behaviour).
package transition;

public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }
}
