/*
 * Logger2 implementation that writes each message at info level to the Android log.
 */
package g.a.patch;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import patch.Logger2;

public class LogPrinter implements Logger2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void log(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 114546).isSupported) {
            return;
        }
        // The tag is prefixed; for example, log("PatchRequest", msg) logs under
        // VEDiffPatch/PatchRequest.
        Log.i("VEDiffPatch/" + str, str2);
    }
}
