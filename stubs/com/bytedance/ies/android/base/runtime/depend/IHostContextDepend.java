// Replaces the hybrid base runtime's host-context depend (com.bytedance.ies.android.base.runtime.depend):
// the host's application, app id and debug flag, which the host implements and the runtime keeps,
// and the app facts a web page's user agent carries (by default read from the application).
package com.bytedance.ies.android.base.runtime.depend;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

public interface IHostContextDepend {
    Application getApplication();

    Context getApplicationContext();

    String getAppId();

    boolean isDebuggable();

    default String getVersionCode() {
        PackageInfo info = packageInfo(getApplication());
        return info != null ? String.valueOf(info.versionCode) : "";
    }

    default String getVersionName() {
        PackageInfo info = packageInfo(getApplication());
        return info != null && info.versionName != null ? info.versionName : "";
    }

    default String getChannel() {
        return "";
    }

    default String getAppName() {
        Application app = getApplication();
        return app != null ? String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager())) : "";
    }

    default String getRegion() {
        return Locale.getDefault().getCountry();
    }

    default String getSkinType() {
        return "";
    }

    default String getSkinName() {
        return "";
    }

    static PackageInfo packageInfo(Application app) {
        if (app == null) {
            return null;
        }
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
