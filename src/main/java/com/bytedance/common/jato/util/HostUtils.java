/*
 * Detects whether the app's package file has changed by comparing its modification time with the
 * one stored under base.apk.modify in the preferences from SpUtils.
 */
package com.bytedance.common.jato.util;

import android.content.SharedPreferences;

import com.bytedance.common.jato.Jato;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class HostUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KEY_APK_MODIFY = "base.apk.modify";
    public static boolean isHostAppUpdate;
    public static boolean isCheckHostApp;

    public static boolean isHostAppUpdate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97761);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // When isCheckHostApp is true, the cached answer is returned without reading the file.
        if (isCheckHostApp) {
            return isHostAppUpdate;
        }
        SharedPreferences sp = SpUtils.getSp();
        String packageCodePath = Jato.getContext().getPackageCodePath();
        File file = new File(packageCodePath);
        long savedModified = sp.getLong(KEY_APK_MODIFY, 0L);
        long lastModified = file.lastModified();
        // File.lastModified returns 0 for a missing or unreadable file, which is never treated as
        // a change. With no stored value, the saved time is 0, so the first run stores the time
        // and reports an update. A later process reading the same time reports none.
        if (lastModified != savedModified && lastModified != 0) {
            sp.edit().putLong(KEY_APK_MODIFY, lastModified).apply();
            isHostAppUpdate = true;
        }
        return isHostAppUpdate;
    }
}
