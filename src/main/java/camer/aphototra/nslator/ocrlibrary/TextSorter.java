package camer.aphototra.nslator.ocrlibrary;

import java.util.Comparator;

public class TextSorter {
    /**
     * The comparator holds no state, so this one shared instance serves every sort.
     */
    public static Comparator<c.b.a.a.i.b.c_2> comparator = new TextBlockYComparator();
    public static String value = "cyaUP9OpAT2";
}
