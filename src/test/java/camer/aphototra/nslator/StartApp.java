/*
 * Walks the app's screens in the order the app starts them. Each activity is built from the last
 * started intent and given up to 3 s of looper and background time. Its screen is then printed,
 * and the next started intent is followed until none is left.
 */
package camer.aphototra.nslator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import camer.aphototra.nslator.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher under Robolectric and, as the Android system would, each activity
 * that the app starts; prints each screen's name and visible texts. README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(app, SplashActivity.class);
        int toasts = 0;
        // The walk ends when no new intent was started, or when the intent has no component, such
        // as one for a web link.
        while (intent != null && intent.getComponent() != null) {
            // setup takes the activity through create, start and resume with the intent that
            // started it.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            long end = System.currentTimeMillis() + 3000;
            // Waiting stops early when the activity finishes itself.
            AppHost.until(() -> System.currentTimeMillis() > end || activity.isFinishing());
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            // Only a toast shown during this screen is printed, and only the latest one.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Takes the next intent off the queue of started activities; null ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A TextView with text is printed without looking inside it; hidden views and empty text
        // print nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
