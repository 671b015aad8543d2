package camer.aphototra.nslator.activity;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

class ResultRunnable implements Runnable {
    final SplashActivity.LoadTask task;

    ResultRunnable(SplashActivity.LoadTask loadTask) {
        this.task = loadTask;
    }

    @Override
    public void run() {
        String response = this.task.response;
        // A null or empty response shows a toast and nothing else happens.
        if (response != null && !response.equalsIgnoreCase("")) {
            try {
                // Only a Success value equal to "True", ignoring case, opens HomeAct and closes
                // the splash; other values leave the screen as it is, bad JSON shows a toast.
                if (new JSONObject(this.task.response).getString("Success").equalsIgnoreCase("True")) {
                    this.task.splashActivity.startActivity(new Intent(this.task.splashActivity, HomeAct.class));
                    this.task.splashActivity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.task.splashActivity, "Something wrong", Toast.LENGTH_LONG).show();
            }
            return;
        }
        Toast.makeText(this.task.splashActivity, "Something wrong", Toast.LENGTH_LONG).show();
    }
}
