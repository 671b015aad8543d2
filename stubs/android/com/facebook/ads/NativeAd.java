// Stand-in for Facebook's ad SDK: a load with a non-empty id reports a loaded ad with placeholder texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final String id;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) { id = placementId; }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) listener.onError(this, new AdError());
            else listener.onAdLoaded(this);
        });
    }

    public void unregisterView() { }

    public String getAdvertiserName() { return "Sample ad"; }

    public String getAdBodyText() { return "Ad body"; }

    public String getAdSocialContext() { return "Sample app"; }

    public boolean hasCallToAction() { return true; }

    public String getAdCallToAction() { return "Install"; }

    public String getSponsoredTranslation() { return "Sponsored"; }

    /**
     * This does nothing, so onAdClicked never fires; the real SDK makes these views clickable and
     * tracks impressions.
     */
    public void registerViewForInteraction(View view, MediaView media, AdIconView icon, List<View> clickViews) { }
}
