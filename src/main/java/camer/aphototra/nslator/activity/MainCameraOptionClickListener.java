/*
 * Camera choice in the main screen's picker dialog: it closes the dialog and opens MyCrop with the
 * camera extra set to true.
 */
package camer.aphototra.nslator.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class MainCameraOptionClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final Dialog dialog;

    MainCameraOptionClickListener(MainActivity activity, Dialog dialog) {
        this.mainActivity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.mainActivity.context, MyCrop.class);
        // The gallery option opens the same screen with false here.
        intent.putExtra("camera", true);
        this.mainActivity.startActivity(intent);
    }
}
