/*
 * A ScriptItem with a list position, plus shared comparator instances for the list's sort orders.
 * nameComparator is a SortComparator in mode 0, which sorts names A to Z ignoring case.
 */
package app.scripts2;

import java.util.Date;

public final class Script extends ScriptItem{

    public final int position;

    public static final PositionComparator positionComparator =
            new PositionComparator();

    public static final SortComparator nameComparator = new SortComparator(0);
    public static final ReverseNameComparator reverseNameComparator = new ReverseNameComparator();
    public static final DateComparator dateComparator = new DateComparator();
    public static final ReverseDateComparator reverseDateComparator = new ReverseDateComparator();

    public Script(int id, String name, String content, Date date, int position) {
        super(id, name, content, date);
        this.position = position;
    }
}
