/*
 * Two-mode comparator. Mode 0 orders Script objects by name, A to Z ignoring case; any other mode
 * orders File objects by last-modified time, newest first. The arguments must match the mode or
 * the casts throw.
 */
package app.scripts2;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                Script s1 = (Script) o1;
                Script s2 = (Script) o2;

                return s1.name.compareToIgnoreCase(s2.name);
            }
            default:
                File file1 = (File) o1;
                File file2 = (File) o2;
                return Long.compare(file2.lastModified(), file1.lastModified());
        }
    }
}
