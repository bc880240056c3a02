/*
 * Holds three immutable ints; the only constructor takes two values and always sets third to 0.
 */
package app.scripts2;

public final class IntTriple {

    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second) {
        this.first = first;
        this.second = second;
        this.third = 0;
    }
}
