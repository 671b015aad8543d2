/*
 * Ad listener for the home screen whose only override passes load failures straight to the base
 * AdListener.
 */
package camer.aphototra.nslator.activity;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {
    final HomeAct homeActivity;

    HomeAdListener(HomeAct homeAct) {
        this.homeActivity = homeAct;
    }

    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }
}
