/*
 * Forwards to MessageUtil.show, which shows the message as a short Toast.
 */
package lib.app.common.translate;

import android.content.Context;

import lib.app.core.util.MessageUtil;

public class TranslationUtils {
    public static void showMessage(Context context, String message) {
        MessageUtil.show(context, message);
    }
}
