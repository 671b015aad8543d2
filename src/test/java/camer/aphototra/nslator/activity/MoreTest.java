/*
 * Robolectric tests of the more-apps screen and of the share button it has in common with the main
 * screen. Each test starts AppHost's server before it runs. The tests tap list rows, then read the
 * intents the activity started and the toasts and dialogs it showed. The failure test stops the
 * server before the screen opens, which brings up the error dialog, and restarts it before
 * pressing retry, so the order of those calls decides which path runs.
 */
package camer.aphototra.nslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import camer.aphototra.nslator.AppHost;
import camer.aphototra.nslator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    /**
     * Share of the main and more screens: a chooser with the invite and the running package's store link.
     */
    static void assertShares(Activity activity) {
        activity.findViewById(R.id.share).performClick();
        // getNextStartedActivity removes the oldest unread started intent, so callers must read
        // earlier ones first; the list test reads the store intent before calling this.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the suffix is checked, so the invite text in front of the link can change without
        // breaking the test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=camer.aphototra.nslator"));
    }

    @Test
    public void moreListsAppsOpensLinkAndShares() throws Exception {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        AppHost.until(() -> more.recyclerView.getChildCount() == 2);
        AppHost.tap(more.recyclerView, more.recyclerView.getChildAt(1));
        assertEquals("https://play.google.com/store/apps/details?id=sample.qr.scanner",
                shadowOf(more).getNextStartedActivity().getDataString());
        assertShares(more);
        // From here on, startActivity throws ActivityNotFoundException for any intent nothing
        // resolves, so the second tap must reach the screen's error toast instead of starting an
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppHost.tap(more.recyclerView, more.recyclerView.getChildAt(1));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedListOffersRetryAndExit() throws Exception {
        AppHost.stopServer();
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        AppHost.startServer();
        failed.findViewById(R.id.retry).performClick();
        assertFalse(failed.isShowing());
        AppHost.until(() -> more.recyclerView.getChildCount() == 2);

        AppHost.stopServer();
        more.reload();
        // This compares by identity: retry already dismissed the first dialog, so only a newly
        // created dialog passes this check.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != failed);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(more.isFinishing());
    }
}
