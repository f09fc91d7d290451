/*
 * Holds one static ChangeQuickRedirect field and has no methods.
 */
package app.event.patch;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
