/*
 * Opens the link of the tapped entry in the More screen's apps list with a VIEW intent, and falls
 * back to a toast when nothing handles it.
 */
package camer.aphototra.nslator.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import camer.aphototra.nslator.Model.CModel;
import lib.app.core.adapter.AppAdapter;

class MoreUrlClickListener implements AppAdapter.OnItemClickListener {
    final MoreActivity moreActivity;

    MoreUrlClickListener(MoreActivity activity) {
        this.moreActivity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // The list item is cast to CModel to read its link; a missing handler raises
            // ActivityNotFoundException, which turns into a long toast.
            this.moreActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((CModel) this.moreActivity.apps.get(position)).getAppLink())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.moreActivity, "No app can open this link", Toast.LENGTH_LONG).show();
        }

    }
}
