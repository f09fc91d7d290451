/*
 * Holds only a static hot-patch redirect field and has no other state.
 */
package app.live.comment3;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
