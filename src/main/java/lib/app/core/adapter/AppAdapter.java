/*
 * Holds OnItemClickListener, the callback that receives a tapped view and its adapter position.
 */
package lib.app.core.adapter;

import android.view.View;

public class AppAdapter {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
