/*
 * Reports whether an app package is installed by asking PackageManager for its package info and
 * treating any lookup failure as not installed.
 */
package app.live.recordpreview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPackageInstalled(Context context, String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 40305);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null context or an empty name returns false without querying the package manager.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws when the package is not installed, and the catch below turns
            // any exception into false.
            packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
