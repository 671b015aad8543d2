/*
 * Retry button of a dialog on the More screen: it closes the dialog, then calls the activity's
 * reload.
 */
package camer.aphototra.nslator.activity;

import android.app.Dialog;
import android.view.View;

class MoreRetryClickListener implements View.OnClickListener {
    final MoreActivity moreActivity;
    final Dialog dialog;

    MoreRetryClickListener(MoreActivity activity, Dialog dialog) {
        this.moreActivity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.moreActivity.reload();
    }
}
