/*
 * Facebook interstitial listener for the main screen that acts only when the ad is dismissed;
 * every other callback is empty.
 */
package camer.aphototra.nslator.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class MainInterstitialListener implements InterstitialAdListener {
    final MainActivity mainActivity;

    MainInterstitialListener(MainActivity activity) {
        this.mainActivity = activity;
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onError(Ad ad, AdError error) {
    }

    /**
     * Calls the same onAdDismissed hook that MainAdListener uses on close, so both ad networks
     * lead the activity down one path.
     */
    public void onInterstitialDismissed(Ad ad) {
        this.mainActivity.onAdDismissed();
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
