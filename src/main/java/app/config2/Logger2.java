/*
 * Writes error lines to the Android log under one fixed tag, with the component wrapped in angle
 * brackets.
 */
package app.config2;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Logger2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logError(String component, String message) {

        if (PatchProxy.proxy(new Object[] { component, message }, null, changeQuickRedirect, true, 120424).isSupported) {
            return;
        }

        // Example: logError("net", "timeout") logs "<net>timeout" at error level.
        Log.e("MLComponentLog", String.format("<%s>%s", component, message));
    }

}
