/*
 * Starts the deximage monitor with the host's details, given as a HostInfo whose answers come from
 * the arguments, the package manager, the update utility and the monitor URL lists. The version
 * codes are read once, before the monitor starts, while the URLs are looked up on each call.
 */
package hotupdate.deximage;

import android.content.Context;

import com.bytedance.common.profilesdk.DeximageMonitor;
import com.bytedance.common.profilesdk.HostInfo;
import com.bytedance.thanos.BuildConfig;

import app.monitor.config2.MonitorUrls;
import sdk.app.upgrade.process.util.ApkUpdateUtils;

/**
 * Sets up the deximage monitor with the host's ids (ThanosV2.init calls it once): the app id,
 * channel and device id of the thanos config, the installed versions, and the monitor endpoints.
 */
public final class DeximageInitializer {
    private DeximageInitializer() {
    }

    public static void init(final Context context, final String aid, final String channel, final String did) {
        // Without a context no version can be read, so the monitor is simply not started.
        if (context == null) {
            return;
        }
        // Stays empty if the package lookup throws, so the monitor still starts.
        String versionCode = "";
        try {
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Throwable ignored) {
            // An unknown version is sent empty.
        }
        // Copied into a final local so the anonymous HostInfo can capture it.
        final String version = versionCode;
        final String updateVersionCode = String.valueOf(ApkUpdateUtils.getUpdateVersionCode(context));
        DeximageMonitor.init(context, new HostInfo() {
            @Override
            public String getDeviceId() {
                return did;
            }

            @Override
            public String getSdkVersion() {
                return BuildConfig.VERSION_NAME;
            }

            @Override
            public String getAppId() {
                return aid;
            }

            @Override
            public String getUpdateVersionCode() {
                return updateVersionCode;
            }

            @Override
            public String getVersionCode() {
                return version;
            }

            @Override
            public String getPackageName() {
                return context.getPackageName();
            }

            @Override
            public String getConfigUrl() {
                // Reads the list's first entry at each call, so later changes to the list show.
                return MonitorUrls.settingUrls.get(0);
            }

            @Override
            public String getCollectUrl() {
                return MonitorUrls.batchUrls.get(0);
            }
        });
    }
}
