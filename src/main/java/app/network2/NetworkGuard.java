/*
 * Holds a cancelled flag and a lock object for NetworkUtils.Cancelable, and declares no methods
 * itself.
 */
package app.network2;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;

public class NetworkGuard implements NetworkUtils.Cancelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean cancelled = false;
    public final Object lock = new Object();
}
