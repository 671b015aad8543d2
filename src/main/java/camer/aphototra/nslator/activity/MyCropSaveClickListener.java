/*
 * Starts an asynchronous crop and disables the save button, so more taps cannot start a second
 * crop.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class MyCropSaveClickListener implements View.OnClickListener {
    final MyCrop cropActivity;

    MyCropSaveClickListener(MyCrop crop) {
        this.cropActivity = crop;
    }

    public void onClick(View view) {
        this.cropActivity.saveButton.setEnabled(false);
        this.cropActivity.cropView.getCroppedImageAsync();
    }
}
