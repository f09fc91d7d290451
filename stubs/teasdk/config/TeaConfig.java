// Stand-in for the event-log (AppLog) SDK's start config (renamed teasdk.config): what the builder
// was given, kept as it is; nothing reads it to send logs in this build.
package teasdk.config;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

import app.base.common.info.AppInfoProvider;

public final class TeaConfig {
    public final Context context;
    public final boolean isMainProcess;
    public final UrlConfig urlConfig;
    public final AppInfoProvider appInfoProvider;
    public final AppLog.m_2 appLogConfig;

    TeaConfig(TeaConfigBuilder builder) {
        this.context = builder.context;
        this.isMainProcess = builder.isMainProcess;
        this.urlConfig = builder.urlConfig;
        this.appInfoProvider = builder.appInfoProvider;
        this.appLogConfig = builder.getAppLogConfig();
    }
}
