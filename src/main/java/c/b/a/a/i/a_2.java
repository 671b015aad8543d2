package c.b.a.a.i;

import android.util.SparseArray;

/** Detector base: finds items in a frame; a camera frame's items go to the processor. */
public abstract class a_2<T> {
    private volatile b<T> processor;

    public abstract SparseArray<T> a(b_2 frame);

    /** Whether the detector can run. */
    public boolean a() {
        return true;
    }

    public void b() {
        processor = null;
    }

    public void a(b<T> processor) {
        this.processor = processor;
    }

    /** Detects in a camera frame and passes the detections to the processor, if one is set. */
    public void c(b_2 frame) {
        SparseArray<T> detections = a(frame);
        b<T> target = processor;
        if (target != null) {
            target.a(detections);
        }
    }

    public interface b<T> {
        void a(SparseArray<T> detections);
    }
}
