// Stand-in for Material's corner treatment base (library copy, no behaviour).
package app.animation;

public abstract class BaseTransform {
    public abstract void applyTo(float progress, float magnitude, ArcPath path);
}
