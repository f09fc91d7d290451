package app.core2.download.helper;

import com.meituan.robust.ChangeQuickRedirect;

import app.core2.api.download.model.DownloadModel;

/** Checks of the optimised install (AppInstallOptimiser). */
public final class InstallUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private InstallUtils() {
    }

    /** Any download with a model can take the optimised install. */
    public static boolean isOptimisable(DownloadModel model) {
        return model != null;
    }
}
