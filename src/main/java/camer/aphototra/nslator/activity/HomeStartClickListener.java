/*
 * Opens MainActivity when the view this listener is set on is clicked, starting it from the
 * HomeAct held since construction.
 */
package camer.aphototra.nslator.activity;

import android.content.Intent;
import android.view.View;

class HomeStartClickListener implements View.OnClickListener {
    final HomeAct homeActivity;

    HomeStartClickListener(HomeAct homeAct) {
        this.homeActivity = homeAct;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.startActivity(new Intent(this.homeActivity, MainActivity.class));
    }
}
