/*
 * Snackbar action that asks again for the given permissions with request code 2, the only code
 * that OcrCaptureActivity's permission handler accepts.
 */
package camer.aphototra.nslator.ocrlibrary;

import android.support.v4.app.ActivityCompat;
import android.view.View;

class OcrPermissionClickListener implements View.OnClickListener {
    final OcrCaptureActivity activity;
    final String[] permissions;

    OcrPermissionClickListener(OcrCaptureActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, this.permissions, 2);
    }
}
