/*
 * Carries only a static redirect hook field and has no behavior of its own.
 */
package app.monitor.util;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
