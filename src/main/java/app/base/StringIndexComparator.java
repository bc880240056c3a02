/*
 * Orders integer indices by the natural string order of the values they point to, so sorting
 * indices sorts them by name.
 */
package app.base;

import java.util.Comparator;

public final class StringIndexComparator implements Comparator<Integer> {
    public final String[] values;

    public StringIndexComparator(String[] values) {
        this.values = values;
    }

    @Override
    public final int compare(Integer lhs, Integer rhs) {
        return values[lhs].compareTo(values[rhs]);
    }
}
