package camer.aphototra.nslator.ocrlibrary;

import java.util.Comparator;

// Orders text blocks by the lower edge of their bounds, top to bottom.
final class TextBlockYComparator implements Comparator<c.b.a.a.i.b.c_2> {
    /**
     * Blocks with equal lower edges keep their incoming order, since Arrays.sort on objects is
     * stable.
     */
    public int compare(c.b.a.a.i.b.c_2 first, c.b.a.a.i.b.c_2 second) {
        return first.a().bottom - second.a().bottom;
    }
}
