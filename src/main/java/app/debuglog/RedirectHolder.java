/*
 * Holds one static ChangeQuickRedirect reference shared by readers.
 */
package app.debuglog;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
