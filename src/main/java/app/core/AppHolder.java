/*
 * Holds the process-wide Application and Context in static fields for code that has no context of
 * its own. It also reports whether the application's package name marks it as the live SDK host.
 * Both fields start null and must be assigned elsewhere before use.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppHolder {
    public static Application application;
    /** The application context; set together with application. */
    public static Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLiveSdkApp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33591);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Before the application field is assigned there is no package name to read, so the check
        // reports false.
        if (application == null) {
            return false;
        }
        String packageName = application.getPackageName();
        if (!TextUtils.isEmpty(packageName) && packageName.startsWith("com.bytedance.android.ttlivesdk_")) {
            return true;
        }
        return false;
    }
}
