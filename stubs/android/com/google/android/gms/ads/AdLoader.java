// Stand-in for Google's ad SDK: a load with a non-empty id reports a loaded content ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private String id;
    private NativeContentAd.OnContentAdLoadedListener contentListener;
    private AdListener listener;

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id == null || id.isEmpty()) listener.onAdFailedToLoad(3);
            else contentListener.onContentAdLoaded(new NativeContentAd());
        });
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) { loader.id = adUnitId; }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener l) { loader.contentListener = l; return this; }

        /**
         * The options are dropped here; the real builder passes them on to the loader.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public Builder withAdListener(AdListener l) { loader.listener = l; return this; }

        public AdLoader build() { return loader; }
    }
}
