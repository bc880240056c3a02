// Stand-in for Material's ShapePath (library copy, no behaviour).
package app.animation;

public final class ArcPath {
    public void arcTo(float size, float startAngle, float sweepAngle) {
    }

    public void lineTo(float x, float y) {
    }
}
