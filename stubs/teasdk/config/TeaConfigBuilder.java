// Stand-in for the event-log (AppLog) SDK's start config builder (renamed teasdk.config): keeps
// what it is given and builds a TeaConfig of it.
package teasdk.config;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import app.base.common.info.AppInfoProvider;

public final class TeaConfigBuilder {
    final Context context;
    final boolean isMainProcess;
    final UrlConfig urlConfig;
    final AppInfoProvider appInfoProvider;
    private AppLog.m_2 appLogConfig;

    private TeaConfigBuilder(Context context, boolean isMainProcess, UrlConfig urlConfig, AppInfoProvider appInfoProvider) {
        this.context = context;
        this.isMainProcess = isMainProcess;
        this.urlConfig = urlConfig;
        this.appInfoProvider = appInfoProvider;
    }

    public static TeaConfigBuilder create(Context context, boolean isMainProcess, UrlConfig urlConfig, AppInfoProvider appInfoProvider) {
        return new TeaConfigBuilder(context, isMainProcess, urlConfig, appInfoProvider);
    }

    /** The switches of the app log (what it may collect and send). */
    public AppLog.m_2 getAppLogConfig() {
        return appLogConfig;
    }

    public void setAppLogConfig(AppLog.m_2 appLogConfig) {
        this.appLogConfig = appLogConfig;
    }

    public TeaConfig build() {
        return new TeaConfig(this);
    }
}
