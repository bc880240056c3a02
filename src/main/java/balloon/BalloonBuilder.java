/*
 * Re-exports two constants of y3.a_2.h_2 under a nested Position holder.
 */
package balloon;

/**
 * The tooltip positions, as the tooltip library names them.
 */
public final class BalloonBuilder {
    public static final class Position {
        public static final y3.a_2.h_2 TOP = y3.a_2.h_2.TOP;
        public static final y3.a_2.h_2 BOTTOM = y3.a_2.h_2.BOTTOM;
    }
}
