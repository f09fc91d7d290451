/*
 * Holds one static Robust redirect field, null unless assigned.
 */
package app.live.bridge;

import com.meituan.robust.ChangeQuickRedirect;

public final class UtilRedirectExtra {
    public static ChangeQuickRedirect changeQuickRedirect;
}
