/*
 * Facebook native ad listener for the home screen; only a successful load does anything, and every
 * other callback is empty.
 */
package camer.aphototra.nslator.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class HomeNativeAdListener implements NativeAdListener {
    final HomeAct homeActivity;

    HomeNativeAdListener(HomeAct homeAct) {
        this.homeActivity = homeAct;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
        // Passes the activity's own nativeAd field, not the ad argument from the callback.
        HomeAct.showNativeAd(this.homeActivity, this.homeActivity.nativeAd);
    }

    public void onError(Ad ad, AdError error) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
