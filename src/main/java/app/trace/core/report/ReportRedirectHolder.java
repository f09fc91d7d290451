package app.trace.core.report;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * ReportRedirectHolder
 * <p>
 * Hotfix redirect support container for report module.
 */
public class ReportRedirectHolder {

    /**
     * Stays null until a patch is installed, which leaves calls unredirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect; // <-- Robust hotfix redirect field
}
