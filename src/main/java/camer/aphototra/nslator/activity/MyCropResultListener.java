/*
 * After a crop finishes, runs OCR on the cropped bitmap and opens TranslatePage with any text it
 * finds. The crop screen then closes either way.
 */
package camer.aphototra.nslator.activity;

import android.content.Intent;

import camer.aphototra.nslator.ocrlibrary.OcrTextReader;

import com.theartofdev.edmodo.cropper.CropImageView;

import lib.app.core.util.MessageUtil;

class MyCropResultListener implements CropImageView.OnCropImageCompleteListener {
    final MyCrop cropActivity;

    MyCropResultListener(MyCrop crop) {
        this.cropActivity = crop;
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        String text = OcrTextReader.of(this.cropActivity).recognize(result.getBitmap());
        // An empty OCR result, such as a photo with no readable text, shows a message and opens
        // nothing.
        if (text.length() > 0) {
            Intent intent = new Intent(this.cropActivity.context, TranslatePage.class);
            intent.putExtra("which", 3);
            intent.putExtra("text", text);
            this.cropActivity.startActivity(intent);
        } else {
            MessageUtil.show(this.cropActivity.context, "No Text Detect...");
        }

        // finish runs on both branches, so the crop screen is always closed after a crop result.
        this.cropActivity.finish();
    }
}
