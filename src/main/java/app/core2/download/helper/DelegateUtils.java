package app.core2.download.helper;

import android.os.Build;

import app.core2.api.download.model.DownloadModel;
import app.core2.downloader.impl.appstate.AppStateManager;

/** Whether an install must first go through the delegate activity (TTDelegateActivity). */
public final class DelegateUtils {
    private DelegateUtils() {
    }

    /**
     * From API 29 an app in the background can't start the installer by itself, so the delegate
     * activity is needed then; otherwise the install goes on directly.
     */
    public static boolean needsDelegate(DownloadModel model) {
        return model != null && Build.VERSION.SDK_INT >= 29 && !AppStateManager.getInstance().isAppForeground();
    }
}
