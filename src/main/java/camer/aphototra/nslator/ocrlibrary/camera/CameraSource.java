/*
 * Runs the device camera for live text detection. Builder sets the wanted facing, preview size,
 * frame rate and modes. start opens the camera, picks the closest supported size and rate, works
 * out the frame rotation and starts the preview on the given surface. Each preview frame goes to
 * onFrame, which builds a Frame and runs the detector on the single worker thread, skipping frames
 * while one is in progress. stop frees the camera so start can run again; release also shuts the
 * worker and releases the detector.
 */
package camer.aphototra.nslator.ocrlibrary.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/** Camera preview; a worker thread hands its frames to a detector, dropping them while busy. */
public class CameraSource {
    private final Context context;
    private final Detector<?> detector;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * True while a frame is queued or inside the detector. The preview callback sets it and the
     * worker clears it.
     */
    private final AtomicBoolean busy = new AtomicBoolean();
    /**
     * Defaults to 0, which is CAMERA_FACING_BACK.
     */
    private int facing;
    private int width = 1024;
    private int height = 768;
    private float fps = 30f;
    private String flashMode;
    private String focusMode;
    private Camera camera;
    private Camera.Size size;
    /**
     * Quarter turns needed to make frames upright, 0 to 3. start sets it, and onFrame and the
     * frame size getters read it.
     */
    private int rotation;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Opens the camera of the set facing (CameraInfo.CAMERA_FACING_*), applies the settings that
     * it supports (null modes are left alone) and starts the preview.
     */
    public void start(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, even with a different holder.
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        // Stops at the first camera whose facing matches, because id goes back to -1 on every
        // non-match.
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            id = info.facing == facing ? i : -1;
        }
        if (id < 0) {
            throw new IOException("Could not find requested camera.");
        }
        Camera opened;
        try {
            opened = Camera.open(id);
        } catch (RuntimeException e) {
            throw new IOException("Could not open camera.", e);
        }
        Camera.Parameters params = opened.getParameters();
        size = params.getPreviewSize();
        // Keeps the size with the smallest summed width and height gap, starting from the current
        // size; ties keep the earlier one. With 1024x768 wanted, 1280x720 (gap 256+48=304) beats
        // 640x480 (gap 384+288=672).
        for (Camera.Size s : params.getSupportedPreviewSizes()) {
            if (off(s.width, s.height, width, height) < off(size.width, size.height, width, height)) {
                size = s;
            }
        }
        params.setPreviewSize(size.width, size.height);
        // Ranges are in frames per second times 1000, so 30 fps becomes 30000. [30000,30000] has
        // gap 0 and beats [15000,30000], whose gap is 15000.
        int rate = (int) (fps * 1000);
        int[] best = null;
        for (int[] r : params.getSupportedPreviewFpsRange()) {
            if (best == null || off(r[0], r[1], rate, rate) < off(best[0], best[1], rate, rate)) {
                best = r;
            }
        }
        if (best != null) {
            params.setPreviewFpsRange(best[0], best[1]);
        }
        // Must match the format onFrame gives each Frame.
        params.setPreviewFormat(ImageFormat.NV21);
        if (supported(params.getSupportedFocusModes(), focusMode)) {
            params.setFocusMode(focusMode);
        }
        if (supported(params.getSupportedFlashModes(), flashMode)) {
            params.setFlashMode(flashMode);
        }
        opened.setParameters(params);
        // Frames are turned upright by the camera's mounting angle against the display's rotation.
        int display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A back camera mounted at 90 with the display at ROTATION_90 gives (90 + 360 - 90) % 360
        // = 0, so no turn. A front camera at 270 with the display at 0 gives 270, which is
        // rotation 3.
        int angle = (info.orientation + (front ? display : 360 - display)) % 360;
        rotation = angle / 90;
        // The front preview is mirrored, so its display turn runs the other way.
        opened.setDisplayOrientation(front ? (360 - angle) % 360 : angle);
        // Registered before startPreview so the first frames reach onFrame.
        opened.setPreviewCallback(this::onFrame);
        opened.setPreviewDisplay(holder);
        opened.startPreview();
        // Assigned last, so camera stays null if any step above throws.
        camera = opened;
    }

    public void stop() {
        if (camera != null) {
            // Camera.release also ends the preview and its callbacks. The worker and detector are
            // kept, so start can run again.
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        // After shutdown, onFrame drops every frame.
        worker.shutdown();
        detector.release();
    }

    /** Size of the frames the detector sees, once turned upright. */
    public int getFrameWidth() {
        // Odd rotations swap the sides: a 1280x720 preview at rotation 1 reports 720 wide. This
        // needs start to have run, since size is set there.
        return rotation % 2 == 0 ? size.width : size.height;
    }

    public int getFrameHeight() {
        return rotation % 2 == 0 ? size.height : size.width;
    }

    /** Zooms in for a scale above 1 and out below it, if the camera can zoom. */
    public void zoom(float scale) {
        Camera.Parameters params = camera == null ? null : camera.getParameters();
        if (params != null && params.isZoomSupported()) {
            int max = params.getMaxZoom();
            // Moves the zoom index by (scale - 1) of the full range and clamps it. With max 60 and
            // zoom 10, scale 1.5 gives 40 and scale 0.5 gives -20, clamped to 0.
            params.setZoom(Math.max(0, Math.min(max, Math.round(params.getZoom() + (scale - 1f) * max))));
            camera.setParameters(params);
        }
    }

    private void onFrame(byte[] data, Camera unused) {
        // compareAndSet lets only one frame in at a time. Others are dropped, not queued, so a
        // slow detector builds no backlog.
        if (data == null || worker.isShutdown() || !busy.compareAndSet(false, true)) {
            return;
        }
        // Width and height are the unrotated preview size; the rotation tells the detector how to
        // turn the frame.
        Frame frame = new Frame.Builder().setImageData(ByteBuffer.wrap(data), size.width, size.height, ImageFormat.NV21).setRotation(rotation).build();
        worker.execute(() -> {
            try {
                detector.receiveFrame(frame);
            } catch (RuntimeException e) {
                Log.e("CameraSource", "Frame detection failed", e);
            } finally {
                // Cleared in finally, so a detector error doesn't block all later frames.
                busy.set(false);
            }
        });
    }

    /**
     * Sum of absolute gaps on both values; lower means closer to what was wanted.
     */
    private static int off(int a, int b, int wantA, int wantB) {
        return Math.abs(a - wantA) + Math.abs(b - wantB);
    }

    private static boolean supported(List<String> modes, String mode) {
        // A null mode means unset, and a null list means the camera reports none; either way the
        // setting is skipped.
        return mode != null && modes != null && modes.contains(mode);
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.width = width;
            source.height = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.fps = fps;
            return this;
        }

        public Builder setFlashMode(String mode) {
            source.flashMode = mode;
            return this;
        }

        public Builder setFocusMode(String mode) {
            source.focusMode = mode;
            return this;
        }

        /**
         * Returns the same instance every time, so setters called after build still change it
         * until start reads the values.
         */
        public CameraSource build() {
            return source;
        }
    }
}
