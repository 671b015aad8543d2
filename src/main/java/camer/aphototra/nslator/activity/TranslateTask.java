/*
 * Builds one translation request URL from TranslatePage.serverUrl and fetches it with a GET on a
 * background thread. The raw reply, wrapped in a TranslationResult, then goes to the callback on
 * the UI thread.
 */
package camer.aphototra.nslator.activity;

import android.net.Uri;
import android.os.AsyncTask;

import camer.aphototra.nslator.R;

import lib.app.common.translate.TranslationResult;
import lib.app.common.util.NetworkHelper;

/**
 * Asks the translation server off the main thread and answers the callback on it.
 */
class TranslateTask extends AsyncTask<Void, Void, String> {
    interface Callback {
        void onTranslated(TranslationResult translationResult, Boolean success);
    }

    private String url;
    private Callback callback;

    TranslateTask(String sourceLang, String targetLang, String apiKey, String text, Callback callback) {
        // appendQueryParameter encodes each value, so text with spaces or "&" stays a single q
        // parameter.
        this.url = Uri.parse(TranslatePage.serverUrl).buildUpon().appendQueryParameter("key", apiKey)
                .appendQueryParameter("source", sourceLang).appendQueryParameter("target", targetLang)
                .appendQueryParameter("q", text).build().toString();
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        return NetworkHelper.get(this.url);
    }

    @Override
    protected void onPostExecute(String response) {
        // Success here means only that the reply was not empty.
        this.callback.onTranslated(new TranslationResult(response), !response.isEmpty());
    }
}
