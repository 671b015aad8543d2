/*
 * Click handler that only shows a "Wait...!" toast through the main activity's showToast.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class MainWaitClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainWaitClickListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onClick(View view) {
        this.mainActivity.showToast("Wait...!");
    }
}
