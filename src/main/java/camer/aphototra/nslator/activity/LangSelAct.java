/*
 * Shows the names from the languages string array in a plain one-line list. Taps on an item go to
 * LangSelItemClickListener and the back view goes to LangSelBackClickListener; both are given this
 * activity.
 */
package camer.aphototra.nslator.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import camer.aphototra.nslator.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the languages; a tap answers with the language, back with nothing.
 */
public class LangSelAct extends AppCompatActivity {
    Context context;
    ArrayList<String> languages;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lang_sel);
        this.context = this;
        // The array is copied into an ArrayList so the adapter holds a resizable list rather than
        // the fixed-size view that Arrays.asList returns. The order is the resource's order.
        this.languages = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.languages)));
        ListView list = (ListView) findViewById(R.id.lang_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.languages));
        list.setOnItemClickListener(new LangSelItemClickListener(this));
        findViewById(R.id.back).setOnClickListener(new LangSelBackClickListener(this));
    }
}
