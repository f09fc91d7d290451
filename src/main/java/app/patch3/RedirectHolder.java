/*
 * Declares only a static ChangeQuickRedirect field for patch redirection.
 */
package app.patch3;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
