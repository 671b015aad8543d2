/*
 * Click handler that starts a scan through the main activity's startScan.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class MainScanClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainScanClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onClick(View view) {
        this.mainActivity.startScan();
    }
}
