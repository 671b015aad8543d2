/*
 * Shows a loaded native content ad on the home screen. It inflates the ad layout, lets the home
 * activity fill it with populateContentAdView, then puts it in the placeholder frame.
 */
package camer.aphototra.nslator.activity;

import android.widget.FrameLayout;

import camer.aphototra.nslator.R;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class HomeContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final HomeAct homeActivity;

    HomeContentAdListener(HomeAct homeAct) {
        this.homeActivity = homeAct;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
    	final FrameLayout placeholder = (FrameLayout) this.homeActivity.findViewById(R.id.fl_adplaceholder);
    	final NativeContentAdView adView = (NativeContentAdView) this.homeActivity.getLayoutInflater().inflate(R.layout.ad_content, null);
        this.homeActivity.populateContentAdView(contentAd, adView);
        // Clearing the frame first leaves only the newest ad in the placeholder, so a second load
        // replaces the first.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
