package camer.aphototra.nslator.ocrlibrary;

import com.google.android.gms.vision.text.TextBlock;

import java.util.Comparator;

// Orders text blocks by the lower edge of their bounds, top to bottom.
final class TextBlockYComparator implements Comparator<TextBlock> {
    /**
     * Blocks with equal lower edges keep their incoming order, since Arrays.sort on objects is
     * stable.
     */
    public int compare(TextBlock first, TextBlock second) {
        return first.getBoundingBox().bottom - second.getBoundingBox().bottom;
    }
}
