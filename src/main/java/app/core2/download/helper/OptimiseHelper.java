package app.core2.download.helper;

import com.meituan.robust.ChangeQuickRedirect;

/** The optimised install's patch hook (AppInstallOptimiser.installApp consults it). */
public final class OptimiseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OptimiseHelper() {
    }
}
