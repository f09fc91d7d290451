/*
 * Holds only a static ChangeQuickRedirect slot for the patch dispatcher.
 */
package app.live.room;

import com.meituan.robust.ChangeQuickRedirect;

public class RedirectRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
}
