/*
 * Robolectric tests of the live OCR camera screen: tapping a detected block, pinching to zoom,
 * selecting all, running with no camera and refusing the permission. open builds the screen with
 * setup and then fires the preview surface's surfaceCreated callbacks by hand. openWithText also
 * registers a camera, pushes one synthetic NV21 frame through its preview callback and waits until
 * the overlay holds two text graphics. The YuvImage shadow is installed for the whole class so
 * that frame can be encoded.
 */
package camer.aphototra.nslator.ocrlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.OutputStream;
import java.util.Collections;

import camer.aphototra.nslator.AppHost;
import camer.aphototra.nslator.R;
import camer.aphototra.nslator.ocrlibrary.camera.GraphicOverlay;
import camer.aphototra.nslator.ocrlibrary.camera.text.TextGraphic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OcrCaptureActivityTest.ShadowYuvImage.class)
public class OcrCaptureActivityTest {
    /** Robolectric cannot encode camera frames to JPEG: this keeps their Y (gray) plane. */
    @Implements(YuvImage.class)
    public static class ShadowYuvImage {
        @RealObject private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream out) {
            // The rect argument is ignored, so the whole image is always encoded.
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                // Only the first width*height bytes, the Y plane, are read, and each becomes an
                // opaque gray pixel; for example 0x80 gives 0xff808080. The & 255 undoes Java's
                // signed byte, so 0xff gives 255 rather than -1.
                pixels[i] = 0xff000000 | (image.getYuvData()[i] & 255) * 0x010101;
            }
            return Bitmap.createBitmap(pixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    private ActivityController<OcrCaptureActivity> open(boolean granted) {
        if (granted) {
            // This is granted before the activity is built, because the screen requests the
            // permission during setup, as the refusal test shows.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        ActivityController<OcrCaptureActivity> screen = Robolectric.buildActivity(OcrCaptureActivity.class).setup();
        SurfaceView surface = (SurfaceView) ((ViewGroup) screen.get().findViewById(R.id.preview)).getChildAt(0);
        // Robolectric's fake surface holder does not call its callbacks itself, so surfaceCreated
        // is sent to each registered callback as a real surface would when shown.
        shadowOf(surface).getFakeSurfaceHolder().getCallbacks().forEach(c -> c.surfaceCreated(surface.getHolder()));
        return screen;
    }

    /** The 640x480 preview shows two lines far apart (two blocks). */
    private OcrCaptureActivity openWithText() throws Exception {
        // This registers camera 0; without it there is no camera, which is the case
        // missingCameraDropsCameraSource tests.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        OcrCaptureActivity activity = open(true).get();
        int[] pixels = new int[640 * 480];
        AppHost.textBitmap(640, 480, 300, "HELLO", "WORLD").getPixels(pixels, 0, 640, 0, 0, 640, 480);
        // NV21 is a full Y plane followed by an interleaved VU plane at quarter resolution, so it
        // takes 1.5 bytes per pixel: 640*480 = 307200 pixels give 460800 bytes. Only the Y plane
        // is filled and the chroma bytes stay 0.
        byte[] nv21 = new byte[pixels.length * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            // Each pixel's green channel is written as its luma, which the YuvImage shadow turns
            // back into a gray pixel.
            nv21[i] = (byte) Color.green(pixels[i]);
        }
        shadowOf(camera(activity)).invokePreviewCallback(nv21);
        GraphicOverlay<TextGraphic> overlay = activity.findViewById(R.id.graphicOverlay);
        // Two graphics mean the two lines were found as separate blocks, which the tap and
        // select-all tests rely on.
        AppHost.until(() -> overlay.getGraphic().size() == 2);
        return activity;
    }

    private static Camera camera(OcrCaptureActivity activity) {
        // The Camera is read by reflection from the source's private field "camera", so renaming
        // that field breaks these tests.
        return ReflectionHelpers.getField(activity.cameraSource, "camera");
    }

    /** A touch event with a finger at each x, y pair. */
    private static void touch(OcrCaptureActivity activity, int action, float... xy) {
        // An odd count of values drops the last one. Fingers get ids 0, 1, ... in order, so each
        // pointer's index matches its id.
        MotionEvent.PointerProperties[] fingers = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < fingers.length; i++) {
            fingers[i] = new MotionEvent.PointerProperties();
            fingers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the activity's onTouchEvent, so its coordinates are screen
        // positions, and callers add the overlay's on-screen offset to overlay boxes.
        activity.onTouchEvent(MotionEvent.obtain(now, now, action, fingers.length, fingers, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void tapOnBlockReturnsItsText() throws Exception {
        OcrCaptureActivity activity = openWithText();
        GraphicOverlay<TextGraphic> overlay = activity.findViewById(R.id.graphicOverlay);
        // Collections.min needs TextGraphic to be Comparable; the smallest graphic is the one
        // expected to read HELLO.
        TextGraphic top = Collections.min(overlay.getGraphic());
        RectF box = top.translateRect(top.getTextBlock().getBoundingBox());
        int[] at = new int[2];
        overlay.getLocationOnScreen(at);
        // A down and an up at the same point make a tap, and aiming at the box centre keeps it
        // inside the block.
        touch(activity, MotionEvent.ACTION_DOWN, at[0] + box.centerX(), at[1] + box.centerY());
        touch(activity, MotionEvent.ACTION_UP, at[0] + box.centerX(), at[1] + box.centerY());
        AppHost.until(activity::isFinishing);
        // The text comes back in the result intent's "String" extra.
        assertEquals("HELLO", shadowOf(activity).getResultIntent().getStringExtra("String"));
    }

    @Test
    public void pinchZoomsTheCamera() throws Exception {
        OcrCaptureActivity activity = openWithText();
        // Camera.getParameters returns a copy, so the zoom keys only take effect once they are
        // written back with setParameters.
        Camera.Parameters zoomable = camera(activity).getParameters();
        zoomable.set("zoom-supported", "true");
        zoomable.set("max-zoom", 10);
        camera(activity).setParameters(zoomable);
        // Pointer down and up actions carry the pointer index in their upper bits, so shifting 1
        // there marks the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(activity, MotionEvent.ACTION_DOWN, 100, 100);
        touch(activity, MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 150, 150);
        // The second finger moves from 150,150 to 650,650 while the first stays at 100,100, so the
        // spread grows from about 71 to about 778 pixels: a zoom in.
        for (int step = 1; step <= 5; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, 100, 100, 150 + 100 * step, 150 + 100 * step);
        }
        touch(activity, MotionEvent.ACTION_POINTER_UP | second, 100, 100, 650, 650);
        // Any zoom above 0 passes; no particular level is required.
        assertTrue(camera(activity).getParameters().getZoom() > 0);
    }

    @Test
    public void selectAllReturnsEveryBlock() throws Exception {
        OcrCaptureActivity activity = openWithText();
        // The view argument is null, so selectAll must not read it.
        activity.selectAll(null);
        // The blocks are joined with a newline, HELLO first.
        assertEquals("HELLO\nWORLD", shadowOf(activity).getResultIntent().getStringExtra("String"));
    }

    @Test
    public void missingCameraDropsCameraSource() {
        // No camera info is added, so even with the permission granted, cameraSource stays null
        // through a pause and resume.
        assertNull(open(true).pause().resume().get().cameraSource);
    }

    @Test
    public void refusedCameraDialogOkFinishes() {
        OcrCaptureActivity activity = open(false).get();
        // The answer below must reuse this request code for the screen to handle it.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons run their listener through a message on the main looper, so the
        // looper must be idled before the finish can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
