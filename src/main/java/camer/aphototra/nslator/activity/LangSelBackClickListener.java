/*
 * Click handler that makes a view act like the back key on the language selection screen.
 */
package camer.aphototra.nslator.activity;

import android.view.View;

class LangSelBackClickListener implements View.OnClickListener {
    final LangSelAct langSelActivity;

    LangSelBackClickListener(LangSelAct langSelAct) {
        this.langSelActivity = langSelAct;
    }

    public void onClick(View view) {
        this.langSelActivity.onBackPressed();
    }
}
