/*
 * Click listener on TranslatePage that reads the input text and only clears the result when the
 * input is empty. Otherwise it flattens the text and starts a TranslateTask with the page's
 * languages and key, and a TranslateCallback then writes the result back.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class TranslateClickListener implements View.OnClickListener {
    final TranslatePage page;

    TranslateClickListener(TranslatePage translatePage) {
        this.page = translatePage;
    }

    @Override
    public void onClick(View view) {
        if (this.page.inputText.getText().toString().length() <= 0) {
            this.page.resultText.setText("");
            return;
        }
        // Kept in the page's textToTranslate field, which is overwritten on each click.
        this.page.textToTranslate = this.page.inputText.getText().toString();
        // Newlines and periods become spaces: "Hi.", newline, "Yo" is sent as "Hi  Yo".
        this.page.textToTranslate = this.page.textToTranslate.replace("\n", " ");
        this.page.textToTranslate = this.page.textToTranslate.replace(".", " ");
        // Every click starts a new task and none is cancelled, so the result view shows whichever
        // translation finishes last.
        new TranslateTask(this.page.sourceLang, this.page.targetLang, this.page.apiKey, this.page.textToTranslate, new TranslateCallback(this)).execute(new Void[0]);
    }
}
