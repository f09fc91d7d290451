/*
 * Static Robust patch hook slot; nothing in this class assigns it.
 */
package app.live.patch;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
