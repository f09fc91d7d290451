package app.trace.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * RedirectHolder
 * <p>
 * Hotfix redirect support container.
 */
public class RedirectHolder {

    /**
     * Robust fills this field when a patch is loaded; null leaves calls unredirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect; // <-- Robust hotfix redirect field
}
