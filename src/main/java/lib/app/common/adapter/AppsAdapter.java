/*
 * Shows one row per CModel in the list it was given: the entry's name is set at once, and a
 * LogoTask downloads its logo. The adapter reads the list on every call and never copies it, so
 * the caller must use the usual notify methods after changing it.
 */
package lib.app.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import camer.aphototra.nslator.Model.CModel;
import camer.aphototra.nslator.R;

import java.net.URL;
import java.util.List;

/**
 * The more-apps list: each entry's logo, fetched off the main thread, and its name.
 */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.Holder> {
    private Context context;
    private List<CModel> apps;

    public AppsAdapter(Context context, List<CModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CModel app = this.apps.get(position);
        holder.name.setText(app.getAppName());
        // Each bind starts a new task, and the logo is set only when the download ends; until then
        // the row keeps whatever image the view held before.
        new LogoTask(holder.logo).execute(app.getAppLogo());
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;

        Holder(View view) {
            super(view);
            this.logo = (ImageView) view.findViewById(R.id.app_logo);
            this.name = (TextView) view.findViewById(R.id.app_name);
        }
    }

    static class LogoTask extends AsyncTask<String, Void, Bitmap> {
        private ImageView logo;

        LogoTask(ImageView logo) {
            this.logo = logo;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                // Runs off the main thread. A bad URL, a failed connection or data that can't be
                // decoded all end in null.
                return BitmapFactory.decodeStream(new URL(urls[0]).openStream());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread with the result of doInBackground, including null.
            this.logo.setImageBitmap(bitmap);
        }
    }
}
