/*
 * Text translation screen with English to Spanish as the default pair. When the intent's "which"
 * extra is 3, the intent's "text" fills the input. Picking languages, translating and going home
 * are left to the click listeners. Language choices come back through onActivityResult, which
 * routes them by the reply's own "which" extra.
 */
package camer.aphototra.nslator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import camer.aphototra.nslator.R;

/**
 * Translates the input text between the languages picked with LangSelAct.
 */
public class TranslatePage extends AppCompatActivity {
    /**
     * Static so TranslateTask can read it when building its URL. It is set only in onCreate, so it
     * is null until a TranslatePage has been created.
     */
    static String serverUrl;
    Context context;
    /**
     * The request code a reply must carry for onActivityResult to accept it.
     */
    int langRequestCode = 100;
    EditText inputText;
    TextView resultText;
    String textToTranslate;
    String sourceLang = "English";
    String targetLang = "Spanish";
    String apiKey;
    Button sourceButton;
    Button targetButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_translate);
        this.context = this;
        serverUrl = getString(R.string.translate_url);
        this.apiKey = getString(R.string.translate_key);
        this.inputText = (EditText) findViewById(R.id.input_text);
        this.resultText = (TextView) findViewById(R.id.result_text);
        this.sourceButton = (Button) findViewById(R.id.source_lang);
        this.targetButton = (Button) findViewById(R.id.target_lang);
        this.sourceButton.setText(this.sourceLang);
        this.targetButton.setText(this.targetLang);
        if (getIntent().getIntExtra("which", 0) == 3) {
            this.inputText.setText(getIntent().getStringExtra("text"));
        }
        this.sourceButton.setOnClickListener(new SourceLangListener(this));
        this.targetButton.setOnClickListener(new TargetLangListener(this));
        findViewById(R.id.translate).setOnClickListener(new TranslateClickListener(this));
        findViewById(R.id.home).setOnClickListener(new OpenMainListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancelled picks and replies with no Intent all return early and leave
        // the current pair unchanged.
        if (requestCode != this.langRequestCode || resultCode != RESULT_OK || data == null) {
            return;
        }
        String lang = data.getStringExtra("lang");
        // A missing "which" reads as 0 and sets the source language; any other value sets the
        // target.
        if (data.getIntExtra("which", 0) == 0) {
            this.sourceLang = lang;
            this.sourceButton.setText(lang);
        } else {
            this.targetLang = lang;
            this.targetButton.setText(lang);
        }
    }
}
