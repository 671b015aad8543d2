/*
 * Robolectric tests of the splash and home screens, run against the stub server. They cover saving
 * settings, the app list and its links, the no-network and server-error toasts, both kinds of
 * native ad, and the start and back buttons. Each home screen test first stores a settings JSON,
 * so the wanted ad type and ids are in the preferences before the activity is created.
 */
package camer.aphototra.nslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import camer.aphototra.nslator.AppHost;
import camer.aphototra.nslator.R;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import lib.app.common.util.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test because the server-down test stops the shared process; startServer
     * restarts it only when nothing answers.
     */
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    private HomeAct home(String adType, String adId) {
        // Both native ids get the same value. The interstitial ids are left out, so they read as
        // empty strings.
        AdConfig.save(app, "{\"Success\":\"True\",\"data\":{\"ad_type\":\"" + adType + "\",\"fb_native_id\":\"" + adId
                + "\",\"admob_native_id\":\"" + adId + "\"}}");
        // setupActivity takes HomeAct through create, start and resume with these settings already
        // saved.
        return Robolectric.setupActivity(HomeAct.class);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void splashKeepsSettingsAndOpensHome() throws Exception {
        // Expects the splash screen to start HomeAct and to have stored the stub server's
        // settings, whose fb native id is fb-native-home.
        Robolectric.setupActivity(SplashActivity.class);
        assertEquals(HomeAct.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("fb-native-home", new AdConfig(app).getFbNativeId());
    }

    @Test
    public void splashWithServerDownSaysSomethingWrong() throws Exception {
        AppHost.stopServer();
        // With nothing listening, the splash screen's request fails, and the test waits for the
        // "Something wrong" toast.
        Robolectric.setupActivity(SplashActivity.class);
        AppHost.until(() -> "Something wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void homeListsServerAppsAndTapOpensLink() throws Exception {
        HomeAct home = home("", "");
        // The stub server's list has two apps; the rows appear once the background load ends.
        AppHost.until(() -> home.recyclerView.getChildCount() == 2);
        View first = home.recyclerView.getChildAt(0);
        assertEquals("Voice Translator", text(first, R.id.app_name));
        AppHost.until(() -> ((ImageView) first.findViewById(R.id.app_logo)).getDrawable() != null);
        AppHost.tap(home.recyclerView, first);
        // The tap opens the first app's store page through an ACTION_VIEW intent.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=sample.voice.translator", view.getDataString());
        // From here on Robolectric throws when no activity can take an intent, so the second tap
        // must show the fallback toast.
        shadowOf(app).checkActivities(true);
        AppHost.tap(home.recyclerView, first);
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedAppListShowsServerMessage() {
        // The inner task is built on a real HomeAct, and its onPostExecute is called directly with
        // a refusal, so no network is used.
        HomeAct.LoadAppsTask task = home("", "").new LoadAppsTask();
        task.response = "{\"Success\":\"False\",\"Message\":\"No apps today\"}";
        task.onPostExecute(null);
        assertEquals("No apps today", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkSaysSo() {
        // With no active network info, the toast is already shown by the time setup returns.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home("0", "fb-native-home");
        assertEquals("network is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookNativeAdFillsItsContainer() throws Exception {
        // Ad type 0 with the fb id. The test waits until the ad's title view exists, then checks
        // that the title, body and call to action all have text.
        HomeAct home = home("0", "fb-native-home");
        AppHost.until(() -> home.findViewById(R.id.native_ad_title) != null);
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        assertTrue(text(container, R.id.native_ad_title).length() > 0);
        assertTrue(text(container, R.id.native_ad_body).length() > 0);
        assertTrue(text(container, R.id.native_ad_call_to_action).length() > 0);
    }

    @Test
    public void admobContentAdFillsPlaceholderOnce() throws Exception {
        // Ad type 1 with the admob id; the first content ad fills the placeholder without help
        // from the test.
        HomeAct home = home("1", "admob-native-home");
        ViewGroup placeholder = home.findViewById(R.id.fl_adplaceholder);
        AppHost.until(() -> placeholder.getChildCount() == 1);
        View firstAd = placeholder.getChildAt(0);
        // A second content ad, loaded through HomeContentAdListener, must replace the first one
        // instead of being added beside it.
        new AdLoader.Builder(home, "admob-native-home").forContentAd(new HomeContentAdListener(home)).build()
                .loadAd(new AdRequest.Builder().build());
        AppHost.until(() -> placeholder.getChildAt(0) != firstAd);
        assertEquals(1, placeholder.getChildCount());
        assertTrue(text(placeholder, R.id.contentad_headline).length() > 0);
        assertTrue(text(placeholder, R.id.contentad_body).length() > 0);
        assertEquals("Open", text(placeholder, R.id.contentad_call_to_action));
    }

    @Test
    public void emptyAdIdLeavesContainerShownAndEmpty() throws Exception {
        // An empty id with type 0. Once the app list is set, the native area stays visible but
        // holds no ad views.
        HomeAct home = home("0", "");
        AppHost.until(() -> home.recyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.nativeshow).getVisibility());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void startOpensMainAndBackOpensMore() {
        HomeAct home = home("", "");
        // starttimg opens MainActivity; pressing back then opens MoreActivity and finishes the
        // home screen.
        home.findViewById(R.id.starttimg).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertEquals(MoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
