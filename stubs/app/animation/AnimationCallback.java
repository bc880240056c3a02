// Stand-in for a Material animator callback (library copy, no behaviour).
package app.animation;

public interface AnimationCallback {
    void onStart();

    void onEnd();
}
