/*
 * Holds one static Robust redirect field; it has no other members.
 */
package app.services.config;

import com.meituan.robust.ChangeQuickRedirect;

public final class ConfigRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
