/*
 * Click listener that opens LangSelAct with the extra "which" set to 0 and waits for a result
 * under TranslatePage's langRequestCode; TargetLangListener differs only by sending 1.
 */
package camer.aphototra.nslator.activity;

import android.content.Intent;
import android.view.View;

class SourceLangListener implements View.OnClickListener {
    final TranslatePage page;

    SourceLangListener(TranslatePage translatePage) {
        this.page = translatePage;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.page.context, LangSelAct.class);
        intent.putExtra("which", 0);
        this.page.startActivityForResult(intent, this.page.langRequestCode);
    }
}
