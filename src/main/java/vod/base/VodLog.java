/*
 * Writes tagged messages to the Android log under the "VodSettings" tag, but only while
 * debugEnabled is set.
 */
package vod.base;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VodLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A static boolean defaults to false, so nothing is logged until some code turns this on.
     */
    public static boolean debugEnabled;

    public static final void logError(String tag, String message) {
        if (!PatchProxy.proxy(new Object[]{tag, message}, (Object) null, changeQuickRedirect, true, 120547).isSupported && debugEnabled) {
            // The message is formatted as "<tag> message", so logError("net", "timeout") logs
            // "<net> timeout" at error level.
            Log.e("VodSettings", String.format("<%s> %s", new Object[]{tag, message}));
        }
    }

    public static final void logInfo(String tag, String message) {
        if (!PatchProxy.proxy(new Object[]{tag, message}, (Object) null, changeQuickRedirect, true, 120546).isSupported && debugEnabled) {
            Log.i("VodSettings", String.format("<%s> %s", new Object[]{tag, message}));
        }
    }
}
