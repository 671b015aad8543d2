/*
 * Dialog button handler that closes the OCR capture screen; it is the OK action shown when camera
 * permission is refused.
 */
package camer.aphototra.nslator.ocrlibrary;

import android.content.DialogInterface;

class OcrFinishClickListener implements DialogInterface.OnClickListener {
    final OcrCaptureActivity activity;

    OcrFinishClickListener(OcrCaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
