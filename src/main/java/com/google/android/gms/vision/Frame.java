/*
 * Carries one image for a detector, either a Bitmap or raw camera bytes, plus width, height,
 * format and rotation in Metadata. Builder fills a single Frame and returns that same instance, so
 * whichever setter runs last decides width and height.
 */
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** An image to detect in: a Bitmap or a camera frame's bytes, with its metadata. */
public class Frame {
    /**
     * Created along with the frame, so getMetadata never returns null.
     */
    private final Metadata metadata = new Metadata();
    private ByteBuffer data;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the buffer as it was given, in the format named by the metadata. It is null for a
     * Bitmap frame.
     */
    public ByteBuffer getGrayscaleImageData() {
        return data;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap bitmap) {
            frame.bitmap = bitmap;
            // Size comes from the bitmap; format is left as it was.
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        /** Camera bytes in an ImageFormat such as NV21. */
        public Builder setImageData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            frame.metadata.format = format;
            return this;
        }

        /** Rotation in quarter turns clockwise, 0..3. */
        public Builder setRotation(int rotation) {
            frame.metadata.rotation = rotation;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }

    public static class Metadata {
        private int width;
        private int height;
        /**
         * Stays -1 unless setImageData sets a format, so a Bitmap-only frame reports -1.
         */
        private int format = -1;
        private int rotation;

        public int getFormat() {
            return format;
        }

        public int getHeight() {
            return height;
        }

        public int getRotation() {
            return rotation;
        }

        public int getWidth() {
            return width;
        }
    }
}
