package camer.aphototra.nslator.ocrlibrary.camera.text;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import c.b.a.a.i.b.c_2;

import camer.aphototra.nslator.ocrlibrary.camera.GraphicOverlay;

/** Shows each camera frame's text blocks on the overlay in place of the last frame's. */
public class TextProcessor implements c.b.a.a.i.a_2.b<c_2> {
    private final GraphicOverlay<TextGraphic> overlay;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TextProcessor(GraphicOverlay<TextGraphic> overlay) {
        this.overlay = overlay;
    }

    /** Frames come on a worker thread, so the overlay is changed on the main thread. */
    @Override
    public void a(SparseArray<c_2> blocks) {
        mainHandler.post(() -> {
            overlay.clear();
            for (int i = 0; i < blocks.size(); i++) {
                overlay.add(new TextGraphic(overlay, blocks.valueAt(i)));
            }
        });
    }
}
