// Replaces the ad download library's (com.ss.android.downloadlib) delegate activity, which shows the
// install hand-over before the install goes on; used by g/b/b/r/install/AppInstallOptimiser.
// A plain stand-in: there is no hand-over screen, so the install goes on at once.
package com.ss.android.downloadlib.activity;

import app.core2.api.download.model.DownloadModel;
import g.b.b.r.callback.Callback2;

public final class TTDelegateActivity {
    private TTDelegateActivity() {
    }

    /** Hands the install over for the model, then runs the callback to go on. */
    public static void c(DownloadModel model, Callback2 callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
