/*
 * Opens the link of the tapped entry in the home activity's apps list with a VIEW intent, so
 * whatever app handles that URI receives it.
 */
package camer.aphototra.nslator.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import lib.app.core.adapter.AppAdapter;

class HomeUrlClickListener implements AppAdapter.OnItemClickListener {
    final HomeAct homeActivity;

    HomeUrlClickListener(HomeAct homeAct) {
        this.homeActivity = homeAct;
    }

    @Override
    public void onItemClick(View view, int position) {
        // When no installed app can handle the link, startActivity throws and the user gets a long
        // toast instead.
        try {
            this.homeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.homeActivity.apps.get(position).getAppLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.homeActivity, "No app can open this link", Toast.LENGTH_LONG).show();
        }

    }
}
