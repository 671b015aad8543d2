/*
 * Click listener that opens MainActivity from TranslatePage and then finishes TranslatePage, so
 * Back from MainActivity does not return to it.
 */
package camer.aphototra.nslator.activity;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
    final TranslatePage page;

    OpenMainListener(TranslatePage translatePage) {
        this.page = translatePage;
    }

    @Override
    public void onClick(View view) {
        this.page.startActivity(new Intent(this.page, MainActivity.class));
        this.page.finish();
    }
}
