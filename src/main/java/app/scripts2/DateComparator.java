/*
 * Sorts Script objects by date, oldest first; any argument that is not a Script throws
 * ClassCastException.
 */
package app.scripts2;

import java.util.Comparator;

public final class DateComparator implements Comparator{

    public DateComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Script s1 = (Script) o1;
        Script s2 = (Script) o2;

        return s1.date.compareTo(s2.date);
    }

}
