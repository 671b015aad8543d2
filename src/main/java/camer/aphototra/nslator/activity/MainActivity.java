/*
 * Sets up the scan screen. It loads at most one interstitial ad, chosen by the saved ad type, and
 * starts a 5-second timer. At first the scan button carries MainWaitClickListener. onAdDismissed,
 * which onWaitTimeout also calls when no ad has loaded, swaps in MainScanClickListener. The timer
 * posts MainTimeoutTask to the UI thread, and onDestroy cancels the timer so it can't fire after
 * the screen is gone.
 */
package camer.aphototra.nslator.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import camer.aphototra.nslator.R;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

import java.util.Timer;
import java.util.TimerTask;

import lib.app.common.util.AdConfig;

/**
 * Scan waits for the interstitial until timeoutTimer fires, then opens the camera/gallery picker.
 */
public class MainActivity extends AppCompatActivity {
    Context context;
    Timer timeoutTimer;
    View scanButton;
    InterstitialAd fbInterstitial;
    com.google.android.gms.ads.InterstitialAd admobInterstitial;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.context = this;
        AdConfig adConfig = new AdConfig(this);
        // Type "0" loads a com.facebook.ads interstitial and "1" loads an AdMob one. Any other
        // value loads neither, so both fields stay null and onWaitTimeout falls through to
        // onAdDismissed.
        if (adConfig.getAdType().equals("0")) {
            this.fbInterstitial = new InterstitialAd(this, adConfig.getFbInterstitialId());
            this.fbInterstitial.setAdListener(new MainInterstitialListener(this));
            this.fbInterstitial.loadAd();
        } else if (adConfig.getAdType().equals("1")) {
            this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            this.admobInterstitial.setAdUnitId(adConfig.getAdmobInterstitialId());
            this.admobInterstitial.setAdListener(new MainAdListener(this));
            this.admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
        this.scanButton = findViewById(R.id.scan);
        this.scanButton.setOnClickListener(new MainWaitClickListener(this));
        findViewById(R.id.share).setOnClickListener(new MainShareClickListener(this));
        this.timeoutTimer = new Timer();
        // TimerTask runs on the Timer's own thread, so it moves to the UI thread before anything
        // touches views. It fires 5000 ms after onCreate.
        this.timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new MainTimeoutTask(MainActivity.this));
            }
        }, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending timeout when the screen closes within those 5 seconds.
        this.timeoutTimer.cancel();
    }

    void showToast(String message) {
        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the interstitial that has loaded; with none, goes on as its dismissal would.
     */
    void onWaitTimeout() {
        // onCreate sets at most one of the two fields. A field that is set but whose ad has not
        // loaded yet counts as no ad.
        if (this.fbInterstitial != null && this.fbInterstitial.isAdLoaded()) {
            this.fbInterstitial.show();
        } else if (this.admobInterstitial != null && this.admobInterstitial.isLoaded()) {
            this.admobInterstitial.show();
        } else {
            onAdDismissed();
        }
    }

    void onAdDismissed() {
        // Replacing the click listener is what turns the scan button from waiting into scanning.
        // Calling this again just installs a fresh MainScanClickListener.
        this.scanButton.setOnClickListener(new MainScanClickListener(this));
    }

    void startScan() {
        // A new picker dialog is built on each call. Each option listener is handed both this
        // activity and this dialog.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_picker);
        dialog.findViewById(R.id.camera).setOnClickListener(new MainCameraOptionClickListener(this, dialog));
        dialog.findViewById(R.id.gallery).setOnClickListener(new MainGalleryOptionClickListener(this, dialog));
        dialog.show();
    }
}
