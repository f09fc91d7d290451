/*
 * Shares a static pending count and patch hook, and declares an empty listener interface.
 */
package app.common.image;

import com.meituan.robust.ChangeQuickRedirect;

public class CounterHolder {
    public static int pendingCount;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface Listener {
    }
}
