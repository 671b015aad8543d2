/*
 * Listener for the end of loading an image URI into the crop view; it ignores both success and the
 * error argument.
 */
package camer.aphototra.nslator.activity;

import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageView;

class MyCropErrorListener implements CropImageView.OnSetImageUriCompleteListener {
    final MyCrop cropActivity;

    MyCropErrorListener(MyCrop crop) {
        this.cropActivity = crop;
    }

    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
    }
}
