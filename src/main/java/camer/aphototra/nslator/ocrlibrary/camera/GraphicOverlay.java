/*
 * Holds graphics drawn over the camera view and redraws after every change. Graphics use frame
 * coordinates, and translateRect scales them by the view size over the frame size given to
 * setCameraInfo. getGraphicAt turns a screen point into view coordinates and asks each graphic
 * whether it contains that point.
 */
package camer.aphototra.nslator.ocrlibrary.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** Draws graphics over the camera preview, stretching frame coordinates to the view. */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * A HashSet, so draw and hit-test order is not fixed, and adding the same graphic twice keeps
     * it once.
     */
    private final Set<T> graphics = new HashSet<>();
    private int frameWidth;
    private int frameHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Size of the frames whose coordinates the graphics use. */
    public void setCameraInfo(int width, int height) {
        frameWidth = width;
        frameHeight = height;
        invalidate();
    }

    public void add(T graphic) {
        graphics.add(graphic);
        invalidate();
    }

    public void clear() {
        graphics.clear();
        invalidate();
    }

    public Set<T> getGraphic() {
        // Returns a copy, so callers can iterate it while the overlay changes.
        return new HashSet<>(graphics);
    }

    /** The graphic under a point in screen coordinates, or null. */
    public T getGraphicAt(float rawX, float rawY) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        for (T graphic : graphics) {
            // Subtracts the view's screen origin. When graphics overlap, the first match in set
            // order wins.
            if (graphic.contains(rawX - at[0], rawY - at[1])) {
                return graphic;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (T graphic : graphics) {
            graphic.draw(canvas);
        }
    }

    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /** Whether the point, in view coordinates, is on this graphic. */
        public abstract boolean contains(float x, float y);

        /** The rect moved from frame to view coordinates. */
        public RectF translateRect(Rect rect) {
            // The scale is 1 until setCameraInfo gives a size. Each axis is scaled separately, so
            // a 720-wide frame in a 1080-wide view gives 1.5 and left 100 maps to 150.
            float sx = overlay.frameWidth > 0 ? (float) overlay.getWidth() / overlay.frameWidth : 1f;
            float sy = overlay.frameHeight > 0 ? (float) overlay.getHeight() / overlay.frameHeight : 1f;
            return new RectF(rect.left * sx, rect.top * sy, rect.right * sx, rect.bottom * sy);
        }
    }
}
