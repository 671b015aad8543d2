/*
 * Runs text recognition on a Frame and groups the zzx items that come back. detect makes sure
 * there is a Bitmap and passes it, with the frame's zzm metadata, through zzo.zzb. It then remaps
 * the zzz option area by the frame's rotation and hands the bitmap, metadata and options to the
 * zzad held by this instance. Builder.build is the only way to get an instance, because the
 * constructor is private. release ends the Detector first and then calls zzo on the zzad.
 */
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.zzad;
import com.google.android.gms.internal.vision.zzae;
import com.google.android.gms.internal.vision.zzm;
import com.google.android.gms.internal.vision.zzo;
import com.google.android.gms.internal.vision.zzx;
import com.google.android.gms.internal.vision.zzz;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Turns a frame into TextBlock groups keyed by each item's zzdp, with the items inside a group
 * keyed by zzdq.
 */
public final class TextRecognizer extends Detector<TextBlock> {
    /**
     * Created by Builder.build and used by detect, isOperational and release.
     */
    private final zzad recognizer;

    @Override
    public final SparseArray<TextBlock> detect(Frame frame) {
        // Built with a new empty Rect; the area mapping below runs only when options.zzdr is not
        // empty.
        zzz options = new zzz(new Rect());
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        // The width, height and rotation used below come from this zzm, which is read from the
        // frame.
        zzm metadata = zzm.zzc(frame);
        Bitmap bitmap = frame.getBitmap();
        if (bitmap == null) {
            // No bitmap in the frame: convert the YUV buffer to a bitmap via JPEG
            Frame.Metadata frameMetadata = frame.getMetadata();
            ByteBuffer buffer = frame.getGrayscaleImageData();
            int format = frameMetadata.getFormat();
            int width = metadata.width;
            int height = metadata.height;
            byte[] data;
            // YuvImage reads from index 0, so the backing array is used only when it starts there;
            // otherwise the bytes are copied out.
            if (buffer.hasArray() && buffer.arrayOffset() == 0) {
                data = buffer.array();
            } else {
                data = new byte[buffer.capacity()];
                buffer.get(data);
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The whole frame is compressed at quality 100 and decoded back, so the rest of the
            // method always has a Bitmap.
            new YuvImage(data, format, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 100, stream);
            byte[] jpeg = stream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        // The Bitmap that zzo.zzb returns is the one recognized; the earlier bitmap is not used
        // after this.
        Bitmap rotatedBitmap = zzo.zzb(bitmap, metadata);
        if (!options.zzdr.isEmpty()) {
            Rect area = options.zzdr;
            int frameWidth = frame.getMetadata().getWidth();
            int frameHeight = frame.getMetadata().getHeight();
            // Rotation values other than 1, 2 and 3 leave the area unchanged.
            int rotation = metadata.rotation;
            // Maps the area into rotated coordinates. With rotation 1 and frameHeight 100,
            // (10,20,30,40) becomes (60,10,80,30).
            if (rotation == 1) {
                area = new Rect(frameHeight - area.bottom, area.left, frameHeight - area.top, area.right);
            } else if (rotation == 2) {
                // With rotation 2 and a 200x100 frame, (10,20,30,40) becomes (170,60,190,80).
                area = new Rect(frameWidth - area.right, frameHeight - area.bottom, frameWidth - area.left, frameHeight - area.top);
            } else if (rotation == 3) {
                // With rotation 3 and frameWidth 200, (10,20,30,40) becomes (20,170,40,190).
                area = new Rect(area.top, frameWidth - area.right, area.bottom, frameWidth - area.left);
            }
            // set copies the mapped values into the existing zzdr Rect, so options keeps its own
            // Rect object.
            options.zzdr.set(area);
        }
        // Cleared only after zzo.zzb and the area mapping have read it; zza receives rotation 0.
        metadata.rotation = 0;
        SparseArray blocks = new SparseArray();
        // Each returned item is filed first by zzdp, then by zzdq, into nested SparseArrays.
        for (zzx item : this.recognizer.zza(rotatedBitmap, metadata, options)) {
            SparseArray lines = (SparseArray) blocks.get(item.zzdp);
            if (lines == null) {
                lines = new SparseArray();
                // SparseArray.append keeps the keys sorted even when a smaller key arrives after a
                // larger one, so zzdp order does not depend on the order in which zza returns
                // items.
                blocks.append(item.zzdp, lines);
            }
            // A repeated zzdq within one zzdp replaces the earlier item.
            lines.append(item.zzdq, item);
        }
        // Sized to the number of groups; each inner SparseArray goes to TextBlock, which copies
        // out its values in zzdq order.
        SparseArray<TextBlock> result = new SparseArray<>(blocks.size());
        for (int i = 0; i < blocks.size(); i++) {
            // Keys stay ascending, so the groups come out in zzdp order.
            result.append(blocks.keyAt(i), new TextBlock((SparseArray) blocks.valueAt(i)));
        }
        return result;
    }

    @Override
    public final boolean isOperational() {
        // Answers from the zzad held by this instance.
        return this.recognizer.isOperational();
    }

    @Override
    public final void release() {
        // The Detector's own release runs before the zzad's zzo.
        super.release();
        this.recognizer.zzo();
    }

    private TextRecognizer(zzad recognizer) {
        this.recognizer = recognizer;
    }

    public static class Builder {
        private zzae options;
        private Context context;

        public Builder(Context context) {
            this.context = context;
            // Each Builder starts with its own new zzae.
            this.options = new zzae();
        }

        /**
         * Each call builds a new zzad that shares this builder's zzae.
         */
        public TextRecognizer build() {
            return new TextRecognizer(new zzad(this.context, this.options));
        }
    }
}
