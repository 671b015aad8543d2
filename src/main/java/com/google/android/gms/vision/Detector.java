/*
 * Base for detectors. Subclasses implement detect; receiveFrame runs it and forwards the results
 * to whatever processor setProcessor last set.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

/** Detector base: finds items in a frame; a camera frame's items go to the processor. */
public abstract class Detector<T> {
    /**
     * Volatile because CameraSource calls receiveFrame on its worker thread while the setters may
     * run elsewhere.
     */
    private volatile Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    /** Whether the detector can run. */
    public boolean isOperational() {
        return true;
    }

    public void release() {
        processor = null;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** Detects in a camera frame and passes the detections to the processor, if one is set. */
    public void receiveFrame(Frame frame) {
        SparseArray<T> detections = detect(frame);
        // Read once into a local, so a release between the check and the call can't turn it null.
        Processor<T> target = processor;
        if (target != null) {
            target.receiveDetections(detections);
        }
    }

    public interface Processor<T> {
        void receiveDetections(SparseArray<T> detections);
    }
}
