/*
 * Robolectric tests of OcrTextReader.recognize on drawn bitmaps: two lines come back top line
 * first, joined by a newline, and a blank bitmap gives an empty string. A third test checks that
 * the TextRecognizer it builds on rejects a null frame.
 */
package camer.aphototra.nslator.ocrlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import camer.aphototra.nslator.AppHost;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OcrTextReaderTest {
    /**
     * buildActivity without setup only constructs the activity, which then serves just as a
     * Context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void readsTwoLinesTopFirst() {
        assertEquals("HELLO WORLD\nGOOD MORNING", OcrTextReader.of(activity).recognize(AppHost.textBitmap(800, 300, 100, "HELLO WORLD", "GOOD MORNING")));
    }

    @Test
    public void blankBitmapGivesNothing() {
        assertEquals("", OcrTextReader.of(activity).recognize(AppHost.textBitmap(800, 300, 0)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void recognizerRefusesNoFrame() {
        new TextRecognizer.Builder(activity).build().detect((Frame) null);
    }
}
