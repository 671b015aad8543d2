/*
 * Home screen that, when a network is available, shows one kind of native ad chosen by the
 * configured ad type and fetches a list of other apps to show in a horizontal list. The two ad
 * loaders take listener objects built with this activity. populateNativeAd and
 * populateContentAdView bind a loaded ad's fields to inflated views. LoadAppsTask reads the app
 * list off the main thread, parses it with addApps in onPostExecute, and only then attaches the
 * adapter. Back leaves for MoreActivity.
 */
package camer.aphototra.nslator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import camer.aphototra.nslator.Model.CModel;
import camer.aphototra.nslator.R;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAct extends AppCompatActivity {
    FrameLayout bannerContainer;
    lib.app.common.util.AdConfig adConfig;
    Context context;
    lib.app.common.util.NetworkHelper networkHelper;
    NativeAd nativeAd;
    /**
     * Set inside populateNativeAd, so it stays null until a Facebook native ad has been shown.
     */
    private NativeAdLayout nativeAdLayout;
    LinearLayout startLayout;
    RecyclerView recyclerView;
    /**
     * Starts empty, is filled only by LoadAppsTask through addApps, and is the same list handed to
     * the adapter.
     */
    ArrayList<CModel> apps = new ArrayList<>();
    RelativeLayout nativeShowLayout;

    // Lets the native ad listener fill in the loaded ad
    static void showNativeAd(HomeAct homeAct, NativeAd ad) {
        homeAct.populateNativeAd(ad);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then MoreActivity is started, so Back always leads
        // to MoreActivity rather than just closing this screen.
        super.onBackPressed();
        startActivity(new Intent(this, MoreActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        this.context = this;
        // Fullscreen is requested before the views are used, and the action bar is hidden on the
        // line after.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        // Both helpers must exist before the network and ad-type checks below, which call them at
        // once.
        this.networkHelper = new lib.app.common.util.NetworkHelper(this.context);
        this.adConfig = new lib.app.common.util.AdConfig(this.context);
        this.startLayout = (LinearLayout) findViewById(R.id.starttimg);
        this.recyclerView = (RecyclerView) findViewById(R.id.recbui);
        this.nativeShowLayout = (RelativeLayout) findViewById(R.id.nativeshow);
        this.bannerContainer = (FrameLayout) findViewById(R.id.llAdContainer);
        // Without a network, no ad is loaded and LoadAppsTask never runs, so the recycler view
        // never gets an adapter and only a toast appears.
        if (this.networkHelper.isNetworkAvailable()) {
            // Ad type "0" picks the Facebook native ad and "1" the AdMob content ad; any other
            // value shows neither container. An empty ad id leaves the chosen container visible
            // but with nothing loaded into it.
            if (this.adConfig.getAdType().equalsIgnoreCase("0")) {
                this.nativeShowLayout.setVisibility(View.VISIBLE);
                if (!this.adConfig.getFbNativeId().equalsIgnoreCase("")) {
                    loadNativeAd();
                }
            } else if (this.adConfig.getAdType().equalsIgnoreCase("1")) {
                this.bannerContainer.setVisibility(View.VISIBLE);
                if (!this.adConfig.getAdmobNativeId().equalsIgnoreCase("")) {
                    loadBannerAd();
                }
            }
            // The app list is fetched whatever the ad type is, as long as the network check
            // passed.
            new LoadAppsTask().execute(new Void[0]);
        } else {
            Toast.makeText(this.context, "network is not available", Toast.LENGTH_LONG).show();
        }
        // These listeners are attached even when there is no network.
        this.startLayout.setOnClickListener(new HomeStartClickListener(this));
        this.recyclerView.addOnItemTouchListener(new lib.app.common.util.RecyclerItemClickListener(getApplicationContext(), new HomeUrlClickListener(this)));
    }

    /**
     * Creates the Facebook native ad for the configured id; what happens when it loads or fails is
     * left to HomeNativeAdListener.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, this.adConfig.getFbNativeId());
        // The listener is set before loadAd so that no load callback is missed.
        this.nativeAd.setAdListener(new HomeNativeAdListener(this));
        this.nativeAd.loadAd();
    }

    private void populateNativeAd(NativeAd nativeAd) {
        // Clears any earlier view registration on this ad before new views are registered below.
        nativeAd.unregisterView();
        this.nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_ad_container);
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.native_ad, this.nativeAdLayout, false);
        // Each call appends one more inflated layout to the container; nothing already in it is
        // removed.
        this.nativeAdLayout.addView(relativeLayout);
        // Looked up through the activity after addView, so a container inside the just-added
        // layout can be found too.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // Emptied first so the AdChoices view is the only child, placed at index 0.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        AdIconView adIconView = (AdIconView) relativeLayout.findViewById(R.id.native_ad_icon);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) relativeLayout.findViewById(R.id.native_ad_media);
        TextView textView2 = (TextView) relativeLayout.findViewById(R.id.native_ad_social_context);
        TextView textView3 = (TextView) relativeLayout.findViewById(R.id.native_ad_body);
        TextView textView4 = (TextView) relativeLayout.findViewById(R.id.native_ad_sponsored_label);
        Button button = (Button) relativeLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        // A missing call to action is made INVISIBLE, so it still keeps its space.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as click targets; the media
        // and icon views are passed separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(textView);
        clickableViews.add(button);
        nativeAd.registerViewForInteraction(relativeLayout, mediaView, adIconView, clickableViews);
    }

    /**
     * Builds an AdMob loader that asks for a native content ad with the configured native id,
     * default video options and a general ad listener, then sends one default request.
     */
    private void loadBannerAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, this.adConfig.getAdmobNativeId());
        builder.forContentAd(new HomeContentAdListener(this));
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setVideoOptions(new VideoOptions.Builder().build());
        builder.withNativeAdOptions(optionsBuilder.build());
        builder.withAdListener(new HomeAdListener(this));
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the NativeContentAdView, fills them from the ad, and calls
     * setNativeAd last, once every registered view has been set.
     */
    public void populateContentAdView(NativeContentAd contentAd, NativeContentAdView nativeContentAdView) {
        nativeContentAdView.setHeadlineView(nativeContentAdView.findViewById(R.id.contentad_headline));
        nativeContentAdView.setImageView(nativeContentAdView.findViewById(R.id.contentad_image));
        nativeContentAdView.setBodyView(nativeContentAdView.findViewById(R.id.contentad_body));
        nativeContentAdView.setCallToActionView(nativeContentAdView.findViewById(R.id.contentad_call_to_action));
        nativeContentAdView.setLogoView(nativeContentAdView.findViewById(R.id.contentad_logo));
        nativeContentAdView.setAdvertiserView(nativeContentAdView.findViewById(R.id.contentad_advertiser));
        ((TextView) nativeContentAdView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) nativeContentAdView.getBodyView()).setText(contentAd.getBody());
        ((TextView) nativeContentAdView.getCallToActionView()).setText("Open");
        ((TextView) nativeContentAdView.getAdvertiserView()).setText(contentAd.getAdvertiser());
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();
        // Only the first image is shown; with an empty list the image view keeps whatever it
        // already held.
        if (images.size() > 0) {
            ((ImageView) nativeContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        com.google.android.gms.ads.formats.NativeAd.Image logo = contentAd.getLogo();
        // A missing logo is made INVISIBLE, so its space stays in the layout.
        if (logo == null) {
            nativeContentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeContentAdView.getLogoView()).setImageDrawable(logo.getDrawable());
            nativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
        }
        nativeContentAdView.setNativeAd(contentAd);
    }

    /**
     * Adds each entry of the server's app list to apps; an entry missing a field throws, and the
     * entries before it stay.
     */
    static void addApps(JSONArray array, List<CModel> apps) throws JSONException {
        // Each CModel gets only the logo, link, package name and app name; its other fields stay
        // null.
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            CModel appModel = new CModel();
            appModel.setAppLogo(item.getString("app_logo"));
            appModel.setAppLink(item.getString("app_link"));
            appModel.setPackageName(item.getString("package_name"));
            appModel.setAppName(item.getString("app_name"));
            apps.add(appModel);
        }
    }

    /**
     * Runs getMoreApps on a background thread in doInBackground, then parses the response and
     * fills the list on the main thread in onPostExecute.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts as "" so that, if nothing is fetched, the empty check below skips parsing.
         */
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            this.response = HomeAct.this.adConfig.getMoreApps();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            String json = this.response;
            // Any parse failure, such as bad JSON or a missing Success, data or Message key, is
            // swallowed. Apps added before the failure stay, and the adapter is still set.
            try {
                if (json != null && !json.equalsIgnoreCase("")) {
                    JSONObject object = new JSONObject(this.response);
                    // For {"Success":"true","data":[one entry with the four keys]}, one CModel is
                    // added. Any other Success value shows the server's Message in a toast
                    // instead.
                    if (object.getString("Success").equalsIgnoreCase("True")) {
                        addApps(object.getJSONArray("data"), HomeAct.this.apps);
                    } else {
                        Toast.makeText(HomeAct.this.context, "" + object.getString("Message"), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception ignored) {
            }
            HomeAct homeAct = HomeAct.this;
            // The adapter is built after parsing, even when nothing was added, so it shows
            // whatever apps holds at this point.
            homeAct.recyclerView.setLayoutManager(new LinearLayoutManager(homeAct.context, LinearLayoutManager.HORIZONTAL, false));
            lib.app.common.adapter.AppsAdapter appsAdapter = new lib.app.common.adapter.AppsAdapter(homeAct, homeAct.apps);
            HomeAct.this.recyclerView.setAdapter(appsAdapter);
        }
    }
}
