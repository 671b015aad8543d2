/*
 * Click handler that rotates the image in the crop view by 90 degrees on each tap.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class MyCropRotateClickListener implements View.OnClickListener {
    final MyCrop cropActivity;

    MyCropRotateClickListener(MyCrop crop) {
        this.cropActivity = crop;
    }

    public void onClick(View view) {
        this.cropActivity.cropView.rotateImage(90);
    }
}
