/*
 * Carries only a static changeQuickRedirect field and an empty constructor; it has no logic.
 */
package app.common.util;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchRedirectHolder() {
    }
}
