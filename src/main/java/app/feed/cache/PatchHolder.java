/*
 * Holds nothing but a static Robust patch redirect field.
 */
package app.feed.cache;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
