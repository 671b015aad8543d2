/*
 * Holds the shared comparator, a TextBlockYComparator, that sorts text blocks by their bottom
 * edge.
 */
package camer.aphototra.nslator.ocrlibrary;

import com.google.android.gms.vision.text.TextBlock;

import java.util.Comparator;

public class TextSorter {
    public static Comparator<TextBlock> comparator = new TextBlockYComparator();
    public static String value = "cyaUP9OpAT2";
}
