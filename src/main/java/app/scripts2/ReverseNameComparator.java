/*
 * Orders Script objects by name from Z to A, ignoring case, by swapping the compared arguments.
 */
package app.scripts2;

import java.util.Comparator;

public final class ReverseNameComparator implements Comparator {
    public ReverseNameComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Script s1 = (Script) o1;
        Script s2 = (Script) o2;

        return s2.name.compareToIgnoreCase(s1.name);
    }
}
