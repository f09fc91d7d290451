/*
 * Holds one static Robust redirect field and nothing else.
 */
package app.services.stats;

import com.meituan.robust.ChangeQuickRedirect;

public final class StatsRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
