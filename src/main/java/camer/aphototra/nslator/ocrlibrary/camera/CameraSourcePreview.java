/*
 * Hosts the camera preview surface and starts the CameraSource only when both a start request and
 * a live surface exist, whichever comes last. start records the source and overlay, surfaceCreated
 * marks the surface ready, and startIfReady then starts the camera and tells the overlay the frame
 * size. Every child, the surface included, fills the whole view.
 */
package camer.aphototra.nslator.ocrlibrary.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

/** Camera preview on a SurfaceView under its other children; starts once the surface is there. */
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    /**
     * Cleared after a successful start, so a recreated surface alone won't restart the camera
     * without another start call.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.cameraSource = cameraSource;
        this.overlay = overlay;
        startRequested = true;
        startIfReady();
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            // Called after start because the frame size depends on the rotation that start works
            // out. overlay must be non-null by this point.
            overlay.setCameraInfo(cameraSource.getFrameWidth(), cameraSource.getFrameHeight());
            startRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the full bounds, measured from this view's own origin.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            // The callback can't throw a checked exception, so the error is only logged.
            // startRequested stays true because the exception came before it was cleared.
            Log.e("CameraSourcePreview", "Could not start camera source.", e);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
    }
}
