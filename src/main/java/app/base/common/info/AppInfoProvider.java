package app.base.common.info;

import android.content.Context;

/**
 * What the app tells the event-log, crash and update services about itself: ids, names, versions,
 * channel and experiment groups. The Application implements it and AwemeApplication forwards to
 * it. The device id is not part of it: an Application cannot declare a String getDeviceId() beside
 * Context's; it is read from DeviceIds.
 */
public interface AppInfoProvider {
    Context getContext();

    int getAid();

    int getUpdateVersionCode();

    int getManifestVersionCode();

    String getManifestVersion();

    String getFeedbackAppKey();

    String getStringAppName();

    String getAppName();

    String getVersion();

    int getVersionCode();

    String getChannel();

    String getTweakedChannel();

    String getAbVersion();

    String getAbClient();

    String getAbFeature();

    String getAbGroup();

    long getAbFlag();
}
