/*
 * Shares a plain-text invitation to install the app through the system chooser. The text joins the
 * app name to a store link for this package.
 */
package camer.aphototra.nslator.activity;

import android.content.Intent;
import android.view.View;

import camer.aphototra.nslator.R;

class MainShareClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainShareClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The link ends with getPackageName, so it always points to the id of the package that is
        // installed.
        intent.putExtra("android.intent.extra.TEXT", this.mainActivity.getResources().getString(R.string.app_name) + "\n Install This App is converts your image capture words to text and copy/share to any other android app . \n  http://play.google.com/store/apps/details?id=" + this.mainActivity.getPackageName());
        intent.setType("text/plain");
        this.mainActivity.startActivity(Intent.createChooser(intent, "share"));
    }
}
