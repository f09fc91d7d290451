/*
 * Declares only a static ChangeQuickRedirect field and no other members.
 */
package app.hybrid.debugconsole;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
}
