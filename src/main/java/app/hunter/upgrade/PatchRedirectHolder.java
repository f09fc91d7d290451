/*
 * Holds one public static ChangeQuickRedirect field and no other state.
 */
package app.hunter.upgrade;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
