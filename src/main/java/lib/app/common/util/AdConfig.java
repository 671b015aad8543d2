/*
 * Serves the fields of the "data" object in the settings JSON that save stored. The JSON is parsed
 * once, in the constructor, so a save made later is seen only by a new AdConfig.
 */
package lib.app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import camer.aphototra.nslator.R;

import org.json.JSONObject;

/**
 * The app's settings as the backend sent them at start, kept by {@link #save}; missing ones read as "".
 */
public class AdConfig {
    private Context context;
    private JSONObject settings;

    public AdConfig(Context context) {
        this.context = context;
        try {
            // Bad JSON and a missing data object both leave settings null; the code just below
            // replaces null with an empty object, so the getters never fail.
            this.settings = new JSONObject(prefs(context).getString("settings", "{}")).optJSONObject("data");
        } catch (Exception ignored) {
        }
        if (this.settings == null) {
            this.settings = new JSONObject();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String response) {
        // The whole response string is stored as it is. apply writes it in the background, but
        // reads in this process see it at once.
        prefs(context).edit().putString("settings", response).apply();
    }

    public String getAdType() {
        return this.settings.optString("ad_type");
    }

    public String getFbNativeId() {
        return this.settings.optString("fb_native_id");
    }

    public String getFbInterstitialId() {
        return this.settings.optString("fb_interstitial_id");
    }

    public String getAdmobNativeId() {
        return this.settings.optString("admob_native_id");
    }

    public String getAdmobInterstitialId() {
        return this.settings.optString("admob_interstitial_id");
    }

    /**
     * The backend's more-apps answer, or "" when it can't be had.
     */
    public String getMoreApps() {
        // The request runs on the calling thread and blocks until it ends; the path is the
        // backend_url string with "apps" added to the end.
        return NetworkHelper.get(this.context.getString(R.string.backend_url) + "apps");
    }
}
