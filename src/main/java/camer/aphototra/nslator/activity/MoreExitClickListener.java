/*
 * Exit button of a dialog on the More screen: it finishes the activity first, then dismisses the
 * dialog.
 */
package camer.aphototra.nslator.activity;

import android.app.Dialog;
import android.view.View;

class MoreExitClickListener implements View.OnClickListener {
    final MoreActivity moreActivity;
    final Dialog dialog;

    MoreExitClickListener(MoreActivity activity, Dialog dialog) {
        this.moreActivity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.moreActivity.finish();
        this.dialog.dismiss();
    }
}
