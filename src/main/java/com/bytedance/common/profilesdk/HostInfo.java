package com.bytedance.common.profilesdk;

/**
 * What the host app tells the deximage monitor about itself (DeximageMonitor.init sends it as the
 * monitor's header) and where the monitor fetches its config and sends its events.
 */
public interface HostInfo {
    String getDeviceId();

    String getSdkVersion();

    String getAppId();

    String getUpdateVersionCode();

    String getVersionCode();

    String getPackageName();

    String getConfigUrl();

    String getCollectUrl();
}
