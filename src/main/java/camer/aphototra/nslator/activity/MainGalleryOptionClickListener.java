/*
 * Gallery choice in the main screen's picker dialog: it closes the dialog, then opens MyCrop with
 * the camera extra set to false.
 */
package camer.aphototra.nslator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class MainGalleryOptionClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final Dialog dialog;

    MainGalleryOptionClickListener(MainActivity activity, Dialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.mainActivity.context, MyCrop.class);
        // The camera option sends true, and this extra is the only difference between the two
        // handlers.
        intent.putExtra("camera", false);
        this.mainActivity.startActivity(intent);
    }
}
