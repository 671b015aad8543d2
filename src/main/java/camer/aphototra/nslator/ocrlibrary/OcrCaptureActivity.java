/*
 * Live camera OCR screen: it previews the camera, draws the recognized text blocks over the
 * preview, and returns text when a block is tapped or selectAll runs. onCreate either builds the
 * camera source or asks for permission, and a grant builds it from the same AutoFocus and UseFlash
 * extras. onResume starts the preview, onPause stops it and onDestroy releases it, while the pinch
 * handler reads the same cameraSource for zoom. Text goes back under the String extra.
 */
package camer.aphototra.nslator.ocrlibrary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import camer.aphototra.nslator.R;
import camer.aphototra.nslator.ocrlibrary.camera.CameraSource;
import camer.aphototra.nslator.ocrlibrary.camera.CameraSourcePreview;
import camer.aphototra.nslator.ocrlibrary.camera.GraphicOverlay;
import camer.aphototra.nslator.ocrlibrary.camera.text.TextGraphic;
import camer.aphototra.nslator.ocrlibrary.camera.text.TextProcessor;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

public final class OcrCaptureActivity extends AppCompatActivity {
    /**
     * Null until startCamera runs, and set back to null if the preview fails to start; each use in
     * this class checks it first.
     */
    public CameraSource cameraSource;
    private GestureDetector gestureDetector;
    private GraphicOverlay<TextGraphic> graphicOverlay;
    private CameraSourcePreview preview;
    private ScaleGestureDetector scaleDetector;

    @SuppressLint({"InlinedApi"})
    private void startCamera(boolean autoFocus, boolean useFlash) {
        // Works as a flag: it becomes 1 once the sticky low-storage broadcast is found.
        int storageLow = 0;
        TextRecognizer recognizer = new TextRecognizer.Builder(this.getApplicationContext()).build();
        recognizer.setProcessor(new TextProcessor(this.graphicOverlay));
        if (!recognizer.isOperational()) {
            Log.w("OcrCaptureActivity", "Detector dependencies are not yet available.");
            // A pending sticky low-storage broadcast means the device is short on storage.
            IntentFilter lowStorageFilter = new IntentFilter("android.intent.action.DEVICE_STORAGE_LOW");
            if (this.registerReceiver((BroadcastReceiver) null, lowStorageFilter) != null) {
                storageLow = 1;
            }

            if (storageLow != 0) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_SHORT).show();
                Log.w("OcrCaptureActivity", this.getString(R.string.low_storage_error));
            }
        }

        CameraSource.Builder builder = new CameraSource.Builder(this.getApplicationContext(), recognizer);
        builder.setFacing(0);
        builder.setRequestedPreviewSize(1280, 1024);
        builder.setRequestedFps(2.0F);
        String mode;
        // mode is reused: first torch or null for the flash, then continuous-picture or null for
        // the focus.
        if (useFlash) {
            mode = "torch";
        } else {
            mode = null;
        }

        builder.setFlashMode(mode);
        if (autoFocus) {
            mode = "continuous-picture";
        } else {
            mode = null;
        }

        builder.setFocusMode(mode);
        this.cameraSource = builder.build();
    }

    /**
     * Asks directly when no rationale is needed; otherwise shows an indefinite snackbar whose OK
     * action makes the same request. Code 2 must match onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        Log.w("OcrCaptureActivity", "Camera permission is not granted. Requesting permission");
        String[] permissions = new String[]{"android.permission.CAMERA"};
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(this, permissions, 2);
        } else {
            Snackbar snackbar = Snackbar.make(this.graphicOverlay, R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.ok, new OcrPermissionClickListener(this, permissions));
            snackbar.show();
        }
    }

    /**
     * Still tries to start the preview after showing the Play Services error dialog. If start
     * throws, the source is released and cleared so later calls skip it.
     */
    private void startCameraSource() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.getApplicationContext());
        // 0 is ConnectionResult.SUCCESS.
        if (status != 0) {
            GoogleApiAvailability.getInstance().getErrorDialog(this, status, 9001).show();
        }

        if (this.cameraSource != null) {
            try {
                this.preview.start(this.cameraSource, this.graphicOverlay);
            } catch (IOException e) {
                Log.e("OcrCaptureActivity", "Unable to start camera source.", e);
                this.cameraSource.release();
                this.cameraSource = null;
            }
        }

    }

    /**
     * Finds the overlay graphic under the raw screen point and returns its text if it has any.
     * Returns true whenever a block was found, even one with null text.
     */
    public boolean handleTap(float rawX, float rawY) {
        TextBlock textBlock;
        textBlock = null;
        TextGraphic graphic = this.graphicOverlay.getGraphicAt(rawX, rawY);
        if (graphic != null) {
            textBlock = graphic.getTextBlock();
            if (textBlock != null && textBlock.getValue() != null) {
                Intent intent = new Intent();
                intent.putExtra("String", textBlock.getValue());
                // Text goes back under the String extra with RESULT_CANCELED as the code, as in
                // selectAll.
                this.setResult(RESULT_CANCELED, intent);
                this.finish();
            } else {
                Log.d("OcrCaptureActivity", "text data is null");
            }
        } else {
            Log.d("OcrCaptureActivity", "no text detected");
        }

        boolean handled;
        if (textBlock != null) {
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ocr_capture);
        this.preview = (CameraSourcePreview) this.findViewById(R.id.preview);
        this.graphicOverlay = (GraphicOverlay) this.findViewById(R.id.graphicOverlay);
        // Both extras default to false, so autofocus and torch stay off unless the caller asks for
        // them.
        boolean autoFocus = this.getIntent().getBooleanExtra("AutoFocus", false);
        boolean useFlash = this.getIntent().getBooleanExtra("UseFlash", false);
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            this.startCamera(autoFocus, useFlash);
        } else {
            this.requestCameraPermission();
        }

        // The detectors are set up whether or not permission was granted; onTouchEvent feeds them
        // every event.
        this.gestureDetector = new GestureDetector(this, new OcrTapListener());
        this.scaleDetector = new ScaleGestureDetector(this, new OcrScaleListener());
        Snackbar.make(this.graphicOverlay, "Tap to capture. Pinch/Stretch to zoom", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Releases the preview for good, while onPause only stops it so that onResume can start it
     * again.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.preview != null) {
            this.preview.release();
        }

    }

    public void onPause() {
        super.onPause();
        if (this.preview != null) {
            this.preview.stop();
        }

    }

    /**
     * Handles only request code 2 and passes any other code to the base class. A grant builds the
     * camera source, and startCameraSource, run from onResume, starts the preview.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            Log.d("OcrCaptureActivity", "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d("OcrCaptureActivity", "Camera permission granted - initialize the camera source");
            this.startCamera(this.getIntent().getBooleanExtra("AutoFocus", false), this.getIntent().getBooleanExtra("UseFlash", false));
        } else {
            String resultCode;
            // An empty results array, which Android gives when the request is interrupted, is
            // logged as "(empty)".
            if (grantResults.length > 0) {
                resultCode = String.valueOf(grantResults[0]);
            } else {
                resultCode = "(empty)";
            }

            // The dialog's OK button finishes the activity, because the screen cannot work without
            // the camera.
            Log.e("OcrCaptureActivity", "Permission not granted: results len = " + grantResults.length + " Result code = " + resultCode);
            (new AlertDialog.Builder(this)).setTitle("Multitracker sample").setMessage(R.string.no_camera_permission).setPositiveButton(R.string.ok, new OcrFinishClickListener(this)).show();
        }

    }

    /**
     * Runs on every resume; while cameraSource is still null, it only does the Play Services
     * check.
     */
    public void onResume() {
        super.onResume();
        this.startCameraSource();
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled;
        // Both detectors see each event, since the scale detector claims every one; the base
        // handler gets events neither consumed.
        boolean scaled = this.scaleDetector.onTouchEvent(event);
        if (!this.gestureDetector.onTouchEvent(event) && !scaled) {
            handled = super.onTouchEvent(event);
        } else {
            handled = true;
        }

        return handled;
    }

    /**
     * Joins the text of all blocks on the overlay with newlines, in the natural order of
     * TextGraphic, and returns it. Blocks with null text are skipped; if nothing is collected, the
     * screen stays open.
     */
    public void selectAll(View view) {
        Set<TextGraphic> graphics = this.graphicOverlay.getGraphic();
        if (graphics != null && graphics.size() > 0) {
            TextGraphic[] sorted = graphics.toArray(new TextGraphic[graphics.size()]);
            Arrays.sort(sorted);
            StringBuilder builder = new StringBuilder();
            TextGraphic[] items = sorted;
            int count = sorted.length;
            int start = 0;

            for (int index = start; index < count; ++index) {
                TextGraphic graphic = items[index];
                TextBlock textBlock = graphic.getTextBlock();
                if (textBlock != null && textBlock.getValue() != null) {
                    // A newline goes only between entries: "Hello" and "World" give
                    // "Hello\nWorld".
                    if (!builder.toString().equals("")) {
                        builder.append("\n");
                    }

                    builder.append(textBlock.getValue());
                } else {
                    Log.d("OcrCaptureActivity", "text data is null");
                }
            }

            if (builder.length() != 0) {
                Intent intent = new Intent();
                intent.putExtra("String", builder.toString());
                this.setResult(RESULT_CANCELED, intent);
                this.finish();
            }
        } else {
            Log.d("OcrCaptureActivity", "no text detected");
        }

    }

    /**
     * Zooms once per pinch, at its end. onScale returns false so the detector keeps adding up the
     * scale factor, and onScaleEnd passes that total to zoom.
     */
    private class OcrScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private OcrScaleListener() {
        }

        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            // A pinch made before the camera source exists is ignored.
            if (OcrCaptureActivity.this.cameraSource != null) {
                OcrCaptureActivity.this.cameraSource.zoom(detector.getScaleFactor());
            }
        }
    }

    /**
     * Acts only on confirmed single taps, so a double tap does not capture; a tap on an empty spot
     * falls back to the default handler.
     */
    private class OcrTapListener extends GestureDetector.SimpleOnGestureListener {
        private OcrTapListener() {
        }

        public boolean onSingleTapConfirmed(MotionEvent event) {
            return OcrCaptureActivity.this.handleTap(event.getRawX(), event.getRawY()) || super.onSingleTapConfirmed(event);
        }
    }
}
