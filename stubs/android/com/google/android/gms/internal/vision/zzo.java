// Stand-in for Play services' bitmap helper: turns a bitmap upright by the frame's rotation.
package com.google.android.gms.internal.vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class zzo {
    /** The bitmap turned clockwise by the metadata's rotation in quarter turns. */
    public static Bitmap zzb(Bitmap bitmap, zzm metadata) {
        int turns = ((metadata.rotation % 4) + 4) % 4;
        if (turns == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(turns * 90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
