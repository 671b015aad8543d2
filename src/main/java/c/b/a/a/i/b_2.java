package c.b.a.a.i;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/** An image to detect in: a Bitmap or a camera frame's bytes, with its metadata. */
public class b_2 {
    private final b_3 metadata = new b_3();
    private ByteBuffer data;
    private Bitmap bitmap;

    public Bitmap a() {
        return bitmap;
    }

    public ByteBuffer b() {
        return data;
    }

    public b_3 c() {
        return metadata;
    }

    public static class a_2 {
        private final b_2 frame = new b_2();

        public a_2 a(Bitmap bitmap) {
            frame.bitmap = bitmap;
            frame.metadata.width = bitmap.getWidth();
            frame.metadata.height = bitmap.getHeight();
            return this;
        }

        /** Camera bytes in an ImageFormat such as NV21. */
        public a_2 a(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            frame.metadata.width = width;
            frame.metadata.height = height;
            frame.metadata.format = format;
            return this;
        }

        /** Rotation in quarter turns clockwise, 0..3. */
        public a_2 a(int rotation) {
            frame.metadata.rotation = rotation;
            return this;
        }

        public b_2 a() {
            return frame;
        }
    }

    public static class b_3 {
        private int width;
        private int height;
        private int format = -1;
        private int rotation;

        public int a() {
            return format;
        }

        public int b() {
            return height;
        }

        public int c() {
            return rotation;
        }

        public int f() {
            return width;
        }
    }
}
