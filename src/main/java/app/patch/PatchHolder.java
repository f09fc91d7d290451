/*
 * Holds a static ChangeQuickRedirect slot that stays null until something assigns it.
 */
package app.patch;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
