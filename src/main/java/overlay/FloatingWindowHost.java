package overlay;

/**
 * The host of a floating window (FloatingWindowService); the window's controller and listeners
 * hold it under this type.
 */
public interface FloatingWindowHost {
}
