/*
 * Holds only a static ChangeQuickRedirect field, never assigned within this class.
 */
package ad.util;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
