/*
 * Holds only a public static ChangeQuickRedirect field, nothing else.
 */
package app.statusbar;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
