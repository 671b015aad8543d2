/*
 * Click listener that hands a tap to MyCrop's back handling, exactly as if Back were pressed.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCrop crop;

    BackClickListener(MyCrop myCrop) {
        this.crop = myCrop;
    }

    @Override
    public void onClick(View view) {
        this.crop.onBackPressed();
    }
}
