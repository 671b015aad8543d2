// Small working replacement of com.theartofdev.edmodo.cropper.CropImageView, which is not
// served at the version whose members the app calls. The crop window is the whole image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends ImageView rather than the library's FrameLayout-based view, so no crop overlay or
 * handles are drawn.
 */
public class CropImageView extends ImageView {
    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Carries only the bitmap, unlike the library's result, which also has a uri, an error and a
     * crop rectangle.
     */
    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private OnSetImageUriCompleteListener uriListener;
    private OnCropImageCompleteListener cropListener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        uriListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setImageUriAsync(final Uri uri) {
        new Thread(() -> {
            Bitmap bm = null;
            Exception error = null;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                // Decodes at full size without EXIF rotation, unlike the library, which samples
                // large images down and applies their EXIF orientation.
                bm = BitmapFactory.decodeStream(in);
                if (bm == null) {
                    throw new IOException("Cannot decode image: " + uri);
                }
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bm;
            final Exception err = error;
            main.post(() -> {
                if (err == null) {
                    setImageBitmap(result);
                }
                if (uriListener != null) {
                    uriListener.onSetImageUriComplete(this, uri, err);
                }
            });
        }).start();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    public void getCroppedImageAsync() {
        final Bitmap src = bitmap;
        new Thread(() -> {
            final Bitmap crop = src == null ? null
                    : Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight());
            main.post(() -> {
                if (cropListener != null) {
                    cropListener.onCropImageComplete(this, new CropResult(crop));
                }
            });
        }).start();
    }
}
