/*
 * Holds only a static patch redirect slot, which is null until assigned.
 */
package app.preload;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
