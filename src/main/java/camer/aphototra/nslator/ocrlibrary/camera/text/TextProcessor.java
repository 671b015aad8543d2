/*
 * Detector processor that turns each frame's text blocks into TextGraphics and replaces the
 * overlay's contents with them on the main thread.
 */
package camer.aphototra.nslator.ocrlibrary.camera.text;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import camer.aphototra.nslator.ocrlibrary.camera.GraphicOverlay;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

/** Shows each camera frame's text blocks on the overlay in place of the last frame's. */
public class TextProcessor implements Detector.Processor<TextBlock> {
    private final GraphicOverlay<TextGraphic> overlay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TextProcessor(GraphicOverlay<TextGraphic> overlay) {
        this.overlay = overlay;
    }

    /** Frames come on a worker thread, so the overlay is changed on the main thread. */
    @Override
    public void receiveDetections(SparseArray<TextBlock> blocks) {
        mainHandler.post(() -> {
            // Clearing first means the overlay shows only the latest frame, and a frame with no
            // blocks empties it. Each add calls invalidate, and Android folds those calls into one
            // redraw.
            overlay.clear();
            for (int i = 0; i < blocks.size(); i++) {
                overlay.add(new TextGraphic(overlay, blocks.valueAt(i)));
            }
        });
    }
}
