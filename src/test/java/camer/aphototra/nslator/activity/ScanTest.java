/*
 * Robolectric tests of the scan flow. The main screen's scan button runs behind an interstitial
 * and opens a picker dialog; the crop screen takes a gallery or camera image, turns it, and hands
 * the text it reads to the translate page. Each main-screen test first saves an ad configuration
 * whose ad_type decides which interstitial is used. The crop tests answer the intent the crop
 * screen starts during setup with a chosen result code and data.
 */
package camer.aphototra.nslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import camer.aphototra.nslator.AppHost;
import camer.aphototra.nslator.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import lib.app.common.util.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main(String adType) {
        // Both ids are non-empty because the interstitial classes on the test classpath report a
        // failed load for an empty id.
        AdConfig.save(app, "{\"Success\":\"True\",\"data\":{\"ad_type\":\"" + adType
                + "\",\"fb_interstitial_id\":\"fb\",\"admob_interstitial_id\":\"admob\"}}");
        return Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Taps scan until the picker shows, after the interstitial's wait; each tap before says "Wait...!".
     */
    private static Dialog scanUntilPicker(MainActivity main) throws Exception {
        main.scanButton.performClick();
        assertEquals("Wait...!", ShadowToast.getTextOfLatestToast());
        // performClick returns true whenever the button has a click listener, so this condition
        // really waits for a dialog to appear, pressing scan again on each check.
        AppHost.until(() -> main.scanButton.performClick() && ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void facebookInterstitialThenPickerOpensCropWithCamera() throws Exception {
        MainActivity main = main("0");
        assertTrue(main.fbInterstitial.isAdLoaded());
        scanUntilPicker(main).findViewById(R.id.camera).performClick();
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCrop.class.getName(), crop.getComponent().getClassName());
        // This extra decides capture or gallery, as the crop helper shows by the action it expects
        // for each value.
        assertTrue(crop.getBooleanExtra("camera", false));
        // The main screen's share button must build the same chooser as the more screen, so the
        // shared check is reused.
        MoreTest.assertShares(main);
    }

    @Test
    public void admobInterstitialThenPickerOpensCropWithGallery() throws Exception {
        MainActivity main = main("1");
        scanUntilPicker(main).findViewById(R.id.gallery).performClick();
        // The default of true makes this assertion fail when the extra is missing, so the gallery
        // path must put false explicitly.
        assertFalse(shadowOf(app).getNextStartedActivity().getBooleanExtra("camera", true));
    }

    private static MyCrop crop(boolean camera, String action, int resultCode, Intent result) {
        // setup runs creation, so by now the crop screen has already started its image request,
        // and the next started intent is that request.
        MyCrop crop = Robolectric.buildActivity(MyCrop.class, new Intent().putExtra("camera", camera)).setup().get();
        Intent asked = shadowOf(crop).getNextStartedActivity();
        assertEquals(action, asked.getAction());
        // This delivers the chosen result to the crop screen as if the user had picked, shot or
        // cancelled.
        shadowOf(crop).receiveResult(asked, resultCode, result);
        return crop;
    }

    private static Bitmap shown(MyCrop crop) {
        // The cast assumes the crop view holds a bitmap-backed drawable.
        return ((BitmapDrawable) crop.cropView.getDrawable()).getBitmap();
    }

    @Test
    public void galleryImageIsShownTurnedAndReadIntoTranslatePage() throws Exception {
        Uri uri = Uri.parse("content://media/picked");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the drawn text reaches the reader exactly; the content resolver
        // shadow then serves these bytes for the uri.
        AppHost.textBitmap(800, 200, 0, "HELLO WORLD").compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        MyCrop crop = crop(false, Intent.ACTION_GET_CONTENT, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.until(() -> crop.cropView.getDrawable() != null);
        int width = shown(crop).getWidth();
        // Each quarter turn swaps the sides. For an image shown 800 wide, turns 1 and 3 must show
        // it 800 high and turns 2 and 4 must show it 800 wide, so four turns end in the starting
        // orientation.
        for (int turn = 1; turn <= 4; turn++) {
            crop.findViewById(R.id.rotate).performClick();
            assertEquals(width, turn % 2 == 1 ? shown(crop).getHeight() : shown(crop).getWidth());
        }
        crop.saveButton.performClick();
        Intent translate = AppHost.nextStarted();
        assertEquals(TranslatePage.class.getName(), translate.getComponent().getClassName());
        // The value must be 3, the same value TranslateTest sends when it opens the page directly.
        assertEquals(3, translate.getIntExtra("which", 0));
        assertEquals("HELLO WORLD", translate.getStringExtra("text"));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cameraPhotoWithoutTextSaysNoTextDetected() throws Exception {
        Bitmap blank = AppHost.textBitmap(200, 100, 0);
        // IMAGE_CAPTURE without an output uri returns its bitmap in the "data" extra, so this path
        // involves no content resolver.
        MyCrop crop = crop(true, "android.media.action.IMAGE_CAPTURE", Activity.RESULT_OK, new Intent().putExtra("data", blank));
        // There is no wait here, so the camera bitmap must be on screen as soon as the result is
        // delivered, at its own width.
        assertEquals(blank.getWidth(), shown(crop).getWidth());
        crop.saveButton.performClick();
        // The condition matches this exact text rather than any toast, so an earlier toast cannot
        // end the wait.
        AppHost.until(() -> "No Text Detect...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void cancelledPickerLeavesCropScreen() {
        // The result intent is null here, so a cancelled pick must finish the screen without
        // reading any data.
        assertTrue(crop(false, Intent.ACTION_GET_CONTENT, Activity.RESULT_CANCELED, null).isFinishing());
    }
}
