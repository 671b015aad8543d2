/*
 * AdListener for the main screen that calls the activity's onAdDismissed when an ad closes; load
 * success and failure only reach the base class.
 */
package camer.aphototra.nslator.activity;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity mainActivity;

    MainAdListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onAdClosed() {
        super.onAdClosed();
        this.mainActivity.onAdDismissed();
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
