/*
 * Gets an image into the CropImageView. With the "camera" extra true it asks a camera app for a
 * picture; otherwise it asks the system content picker for any image. The result arrives in
 * onActivityResult, and the rotate, save and crop listeners then work on cropView.
 */
package camer.aphototra.nslator.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import camer.aphototra.nslator.R;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Takes a photo with the camera app (extra camera true) or picks one from the gallery, then crops,
 * turns and reads it.
 */
public class MyCrop extends AppCompatActivity {
    Context context;
    CropImageView cropView;
    Button saveButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        this.context = this;
        this.cropView = (CropImageView) findViewById(R.id.cropView);
        this.saveButton = (Button) findViewById(R.id.save);
        this.cropView.setOnSetImageUriCompleteListener(new MyCropErrorListener(this));
        this.cropView.setOnCropImageCompleteListener(new MyCropResultListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.rotate).setOnClickListener(new MyCropRotateClickListener(this));
        this.saveButton.setOnClickListener(new MyCropSaveClickListener(this));
        // Requests go out only on a fresh start. After a recreation the earlier request's result
        // still arrives, so asking again would open a second picker.
        if (bundle == null) {
            if (getIntent().getBooleanExtra("camera", false)) {
                startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1);
            } else {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the screen.
        if (resultCode != RESULT_OK || data == null) {
            finish();
        } else if (requestCode == 1) {
            // Request 1 is the camera. With no output URI in the request, the camera app returns a
            // small thumbnail Bitmap under the "data" extra.
            this.cropView.setImageBitmap((Bitmap) data.getParcelableExtra("data"));
        } else {
            // Request 2 gives a content URI. The view loads it asynchronously and reports the
            // outcome to MyCropErrorListener.
            this.cropView.setImageUriAsync(data.getData());
        }
    }
}
