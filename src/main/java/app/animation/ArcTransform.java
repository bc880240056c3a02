package app.animation;

/**
 * A transform that draws a quarter arc starting at 180 degrees and then a line to the point
 * scaled by progress and magnitude.
 */
public final class ArcTransform extends BaseTransform {

  public final float size;

  public ArcTransform() {
    size = -1.0F;
  }

  @Override
  public void applyTo(float progress, float mag, ArcPath path) {
    path.arcTo(progress * mag, 180.0F, 90.0F);

    // sin(90°) is 1 and sin(0°) is 0, so the line ends at (mag*progress, 0). For example, progress
    // 0.5 and mag 10 give (5, 0).
    double sin = Math.sin(Math.toRadians(90.0F));
    double sin2 = Math.sin(Math.toRadians(0.0F));
    path.lineTo((float) (sin * mag * progress), (float) (sin2 * mag * progress));
  }
}
