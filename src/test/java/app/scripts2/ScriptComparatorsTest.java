/*
 * Sorts a fixed list of four scripts with each of Script's comparators and checks the resulting
 * order of ids. It also checks that Label equality takes the name into account even when the id
 * and the colour match.
 */
package app.scripts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/** The main screen's sort orders and the label comparison that its row chips rest on. */
public class ScriptComparatorsTest {

    /**
     * The ids run 1 to 4, the names are in mixed case and the dates are all distinct. Only id 1
     * has a nonzero last argument (9), and the position assertion puts it first.
     */
    static final List<Script> SCRIPTS = List.of(
            new Script(1, "banana", "", new Date(3000), 9),
            new Script(2, "Apple", "", new Date(1000), 0),
            new Script(3, "cherry", "", new Date(2000), 0),
            new Script(4, "apricot", "", new Date(4000), 0));

    /**
     * Sorts a copy because SCRIPTS comes from List.of, which refuses sort. Mapping to ids lets the
     * assertions compare plain integer lists.
     */
    static List<Integer> sorted(Comparator<? super Script> comparator) {
        List<Script> scripts = new ArrayList<>(SCRIPTS);
        scripts.sort(comparator);
        return scripts.stream().map(s -> s.id).collect(Collectors.toList());
    }

    @Test
    public void namesIgnoreCaseDatesGoByTimeAndCustomOrderFallsBackToTheId() {
        // The expected name order is Apple (2), apricot (4), banana (1), cherry (3).
        assertEquals(List.of(2, 4, 1, 3), sorted(Script.nameComparator));
        assertEquals(List.of(3, 1, 4, 2), sorted(Script.reverseNameComparator));
        // Dates 1000, 2000, 3000 and 4000 belong to ids 2, 3, 1 and 4, which is the ascending
        // order expected here.
        assertEquals(List.of(2, 3, 1, 4), sorted(Script.dateComparator));
        assertEquals(List.of(4, 1, 3, 2), sorted(Script.reverseDateComparator));
        // Higher positions first; a script never moved (position 0) stands at its id.
        assertEquals(List.of(1, 4, 3, 2), sorted(Script.positionComparator));
    }

    @Test
    public void labelsWithoutANameCompareByIdColourAndName() {
        assertEquals(new Label(2, 5, null), new Label(2, 5, null));
        assertNotEquals(new Label(2, 5, null), new Label(2, 5, "Work"));
    }
}
