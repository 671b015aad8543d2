/*
 * Lists other apps in a RecyclerView whose AppsAdapter was built with the apps list. onCreate runs
 * reload, which starts LoadTask. Its onPostExecute runs on the UI thread, refills that same list
 * in place and notifies the adapter. Any other outcome opens a non-cancelable dialog whose retry
 * and exit listeners get this activity and the dialog.
 */
package camer.aphototra.nslator.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import camer.aphototra.nslator.Model.CModel;
import camer.aphototra.nslator.R;

import java.util.ArrayList;

import lib.app.common.adapter.AppsAdapter;
import lib.app.common.util.AdConfig;
import lib.app.common.util.RecyclerItemClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The maker's other apps and share; a list that can't load offers retry and exit.
 */
public class MoreActivity extends AppCompatActivity {
    /**
     * This is the instance the adapter was built with. It is only cleared and refilled, never
     * reassigned, so the adapter and the data stay the same object.
     */
    ArrayList<CModel> apps = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more);
        this.recyclerView = (RecyclerView) findViewById(R.id.more_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(new AppsAdapter(this, this.apps));
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new MoreUrlClickListener(this)));
        findViewById(R.id.share).setOnClickListener(new MoreShareClickListener(this));
        reload();
    }

    void reload() {
        new LoadTask().execute(new Void[0]);
    }

    class LoadTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Reads the apps JSON through AdConfig on AsyncTask's background thread.
            return new AdConfig(MoreActivity.this).getMoreApps();
        }

        @Override
        protected void onPostExecute(String response) {
            // Several replies fall through to the retry dialog: one that isn't JSON, one that
            // lacks Success or data, and one whose Success is anything but "True" in any letter
            // case. A null reply fails too, because the JSONObject constructor throws on it and
            // the catch takes it.
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("Success").equalsIgnoreCase("True")) {
                    JSONArray array = object.getJSONArray("data");
                    // The list is cleared only after the data array is found, so a reply with the
                    // wrong Success leaves the earlier list on screen.
                    MoreActivity.this.apps.clear();
                    HomeAct.addApps(array, MoreActivity.this.apps);
                    MoreActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                    // Returning here is the only way to skip the retry dialog below.
                    return;
                }
            } catch (Exception ignored) {
            }
            Dialog dialog = new Dialog(MoreActivity.this);
            dialog.setContentView(R.layout.dialog_retry);
            // Non-cancelable, so back and outside taps can't dismiss it; only the retry and exit
            // views act on it.
            dialog.setCancelable(false);
            dialog.findViewById(R.id.retry).setOnClickListener(new MoreRetryClickListener(MoreActivity.this, dialog));
            dialog.findViewById(R.id.exit).setOnClickListener(new MoreExitClickListener(MoreActivity.this, dialog));
            dialog.show();
        }
    }
}
