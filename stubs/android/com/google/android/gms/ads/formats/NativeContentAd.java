// Stand-in for Google's ad SDK: a content ad with placeholder texts, no images and no logo.
package com.google.android.gms.ads.formats;

import java.util.ArrayList;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public CharSequence getHeadline() { return "Sample ad"; }

    public CharSequence getBody() { return "Ad body"; }

    public CharSequence getAdvertiser() { return "Advertiser"; }

    public List<NativeAd.Image> getImages() { return new ArrayList<>(); }

    public NativeAd.Image getLogo() { return null; }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
