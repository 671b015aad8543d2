/*
 * Launcher screen. onCreate starts LoadTask, which fetches the backend's settings endpoint on a
 * background thread and saves the reply through AdConfig only when Success is "True". Whatever the
 * outcome, it then posts ResultRunnable to the UI thread.
 */
package camer.aphototra.nslator.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import camer.aphototra.nslator.R;

import lib.app.common.util.AdConfig;
import lib.app.common.util.NetworkHelper;

import org.json.JSONObject;

/**
 * Launcher: fetches the app's settings, then ResultRunnable opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        new LoadTask(this).execute(new Void[0]);
    }

    /**
     * Keeps settings that come with Success "True" for AdConfig.
     */
    public static class LoadTask extends AsyncTask<Void, Void, Void> {
        String response = "";
        SplashActivity splashActivity;

        LoadTask(SplashActivity activity) {
            this.splashActivity = activity;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The URL is the backend_url string with "settings" appended. The reply stays in the
            // response field, which ResultRunnable can reach because it is given this task.
            this.response = NetworkHelper.get(this.splashActivity.getString(R.string.backend_url) + "settings");
            // A reply that is not JSON, lacks Success or says anything but "True" skips the save
            // without stopping the flow.
            try {
                if (new JSONObject(this.response).getString("Success").equalsIgnoreCase("True")) {
                    AdConfig.save(this.splashActivity, this.response);
                }
            } catch (Exception ignored) {
            }
            // Posted from the worker itself, outside onPostExecute, so ResultRunnable runs on the
            // UI thread after the save attempt.
            this.splashActivity.runOnUiThread(new ResultRunnable(this));
            return null;
        }
    }
}
