/*
 * Declares only the static patch-redirect hook, with no other members.
 */
package app.search.hotspot;

import com.meituan.robust.ChangeQuickRedirect;

public class LayerVisibilityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
}
