/*
 * Orders Script objects by position, highest first, and uses the id when position is 0. For
 * example, a script at position 3 compared with one at position 0 and id 5 puts the id-5 script
 * first.
 */
package app.scripts2;

import java.util.Comparator;

public final class PositionComparator implements Comparator {

    public PositionComparator() {
    }


    @Override
    public final int compare(Object o1, Object o2) {

        Script script1 = (Script) o1;
        Script script2 = (Script) o2;
        int p1 = script2.position;
        if (p1 == 0) {
            p1 = script2.id;
        }
        int p2 = script1.position;
        if (p2 == 0) {
            p2 = script1.id;
        }
        return Integer.compare(p1, p2);
    }

}
