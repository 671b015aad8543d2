/*
 * Receives the outcome of the TranslateTask started by TranslateClickListener. On success it trims
 * the returned text and puts it in TranslatePage's result view; on failure it shows "Try
 * Again...".
 */
package camer.aphototra.nslator.activity;

import lib.app.common.translate.TranslationResult;
import lib.app.common.translate.TranslationUtils;

class TranslateCallback implements TranslateTask.Callback {
    final TranslateClickListener page;

    TranslateCallback(TranslateClickListener translateClickListener) {
        this.page = translateClickListener;
    }

    @Override
    public void onTranslated(TranslationResult translationResult, Boolean success) {
        if (success.booleanValue()) {
            String text = translationResult.getText();
            // Strip the surrounding quotes from the returned text
            if (text.length() >= 3) {
                text = text.substring(1, text.length() - 1);
            }
            this.page.page.resultText.setText(text);
            return;
        }
        TranslationUtils.showMessage(this.page.page.context, "Try Again...");
    }
}
