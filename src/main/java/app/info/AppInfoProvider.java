/*
 * Builds a fresh parameter map on each getParams call from the Context given at construction. The
 * map holds a constant id, the package name as channel, the installed version code and name, and
 * an update version code.
 */
package app.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.sdk.params.DataSource2;
import sdk.app.upgrade.process.util.ApkUpdateUtils;

import java.util.HashMap;
import java.util.Map;

public final class AppInfoProvider implements DataSource2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;

    public AppInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Object> getParams() {
        // When a Robust patch registered in changeQuickRedirect supports this method, its result
        // is returned and the body below is skipped.
        PatchProxyResult methodPatch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119285);
        if (methodPatch.isSupported) {
            return (Map) methodPatch.result;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("aid", 2932);
        params.put("channel", context.getPackageName());
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A failed package lookup leaves packageInfo null, so version_code becomes 0 and
        // app_version becomes the string "0".
        int versionCode = packageInfo == null ? 0 : packageInfo.versionCode;
        params.put("version_code", versionCode);
        params.put("app_version", packageInfo == null ? "0" : packageInfo.versionName);
        try {
            params.put("update_version_code", ApkUpdateUtils.getUpdateVersionCode(context));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure from ApkUpdateUtils falls back to the installed version code, so the
            // body always fills this key.
            params.put("update_version_code", versionCode);
        }
        return params;
    }
}
