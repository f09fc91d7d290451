/*
 * Holds only a static changeQuickRedirect field and a no-argument constructor; there is no
 * behavior here.
 */
package app.common.util;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectStub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchRedirectStub() {
    }
}
