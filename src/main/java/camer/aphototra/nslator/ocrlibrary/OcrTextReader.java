package camer.aphototra.nslator.ocrlibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;

import java.util.Arrays;

public class OcrTextReader {
    private Activity activity;

    private OcrTextReader(Activity activity) {
        this.activity = activity;
    }

    public static OcrTextReader of(Activity activity) {
        return new OcrTextReader(activity);
    }

    /**
     * Builds a new recognizer on every call. Joins blocks top to bottom by lower edge, one per
     * line: "B" at bottom 40 and "A" at 10 give "A\nB". With no blocks the result is "".
     */
    public String recognize(Bitmap bitmap) {
        c.b.a.a.i.b.d_2 recognizer = new c.b.a.a.i.b.d_2.a_2(this.activity).a();
        c.b.a.a.i.b_2.a_2 frameBuilder = new c.b.a.a.i.b_2.a_2();
        frameBuilder.a(bitmap);
        c.b.a.a.i.b_2 frame = frameBuilder.a();
        StringBuilder builder = new StringBuilder();
        SparseArray<c.b.a.a.i.b.c_2> detected = recognizer.a(frame);
        c.b.a.a.i.b.c_2[] blocks = new c.b.a.a.i.b.c_2[detected.size()];

        int index;
        // SparseArray keys need not be contiguous, so values are read by index through keyAt.
        for (index = 0; index < detected.size(); ++index) {
            blocks[index] = detected.get(detected.keyAt(index));
        }

        Arrays.sort(blocks, TextSorter.comparator);
        c.b.a.a.i.b.c_2[] sorted = blocks;
        int count = blocks.length;

        for (index = 0; index < count; ++index) {
            c.b.a.a.i.b.c_2 block = sorted[index];
            if (!builder.toString().equals("")) {
                builder.append("\n");
            }

            builder.append(block.getValue());
        }

        return builder.toString();
    }
}
