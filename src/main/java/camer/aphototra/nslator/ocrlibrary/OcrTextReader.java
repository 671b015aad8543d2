/*
 * Runs text recognition once on a bitmap and returns the blocks it finds as one newline-separated
 * string. Each call builds a new TextRecognizer from the activity given to of. The blocks are
 * copied out of the SparseArray, sorted top to bottom with TextSorter.comparator, and joined.
 */
package camer.aphototra.nslator.ocrlibrary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.util.Arrays;

public class OcrTextReader {
    private Activity activity;

    private OcrTextReader(Activity activity) {
        this.activity = activity;
    }

    public static OcrTextReader of(Activity activity) {
        return new OcrTextReader(activity);
    }

    public String recognize(Bitmap bitmap) {
        TextRecognizer recognizer = new TextRecognizer.Builder(this.activity).build();
        Frame.Builder frameBuilder = new Frame.Builder();
        frameBuilder.setBitmap(bitmap);
        Frame frame = frameBuilder.build();
        StringBuilder builder = new StringBuilder();
        SparseArray<TextBlock> detected = recognizer.detect(frame);
        TextBlock[] blocks = new TextBlock[detected.size()];

        int index;
        // keyAt is used because the SparseArray's keys need not run from 0 to n-1.
        for (index = 0; index < detected.size(); ++index) {
            blocks[index] = detected.get(detected.keyAt(index));
        }

        Arrays.sort(blocks, TextSorter.comparator);
        TextBlock[] sorted = blocks;
        int count = blocks.length;

        for (index = 0; index < count; ++index) {
            TextBlock block = sorted[index];
            // A newline goes before each block after the first, so blocks "A" and "B" give "A\nB"
            // and no blocks give "".
            if (!builder.toString().equals("")) {
                builder.append("\n");
            }

            builder.append(block.getValue());
        }

        return builder.toString();
    }
}
