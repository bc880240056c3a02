/*
 * Orders Script objects by date, newest first, by swapping the arguments to Date.compareTo.
 */
package app.scripts2;

import java.util.Comparator;

public final class ReverseDateComparator implements Comparator {
    public ReverseDateComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Script s1 = (Script) o1;
        Script s2 = (Script) o2;

        return s2.date.compareTo(s1.date);
    }

}
