/*
 * Click listener that opens LangSelAct with the extra "which" set to 1, under the same
 * langRequestCode as SourceLangListener, which sends 0 instead.
 */
package camer.aphototra.nslator.activity;

import android.content.Intent;
import android.view.View;

class TargetLangListener implements View.OnClickListener {
    final TranslatePage page;

    TargetLangListener(TranslatePage translatePage) {
        this.page = translatePage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.page.context, LangSelAct.class);
        intent.putExtra("which", 1);
        this.page.startActivityForResult(intent, this.page.langRequestCode);
    }
}
