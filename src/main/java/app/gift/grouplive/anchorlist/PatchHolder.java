/*
 * Holds only a static patch redirect field and has no methods.
 */
package app.gift.grouplive.anchorlist;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
