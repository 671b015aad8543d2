/*
 * Sends the tapped language back to the screen that started language selection, then closes the
 * selection screen.
 */
package camer.aphototra.nslator.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LangSelItemClickListener implements AdapterView.OnItemClickListener {
    final LangSelAct langSelActivity;

    LangSelItemClickListener(LangSelAct langSelAct) {
        this.langSelActivity = langSelAct;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.langSelActivity.context, TranslatePage.class);
        // The result holds the chosen language and repeats the which extra that the caller passed
        // in, or 0 if it was absent.
        intent.putExtra("lang", this.langSelActivity.languages.get(position));
        intent.putExtra("which", this.langSelActivity.getIntent().getIntExtra("which", 0));
        this.langSelActivity.setResult(Activity.RESULT_OK, intent);
        this.langSelActivity.finish();
    }
}
