// Stand-in for Play services' availability check: reports the services present, since stubs/ stands in for them.
package c.b.a.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class g {
    private static final g instance = new g();

    public static g a() {
        return instance;
    }

    /** 0: the services are there. */
    public int b(Context context) {
        return 0;
    }

    public Dialog a(Activity activity, int status, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Play services status " + status).create();
    }
}
