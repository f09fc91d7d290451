/*
 * Keeps one static, writable listener of type NetworkUtils.h, which stays null until assigned.
 */
package app.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.util.NetworkUtils;

public class NetworkHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NetworkUtils.h listener ;
}
