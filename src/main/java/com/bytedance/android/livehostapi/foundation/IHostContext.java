package com.bytedance.android.livehostapi.foundation;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import java.util.Locale;

import app.webview.NearbyLocation;

import app.config.ConfigSetting;
import app.live.Marker;

/**
 * What the host app tells the live SDK about itself: its context, ids, version, channel, device,
 * locale and test flags. The host's implementation is app.live.bridge2.HostContext, which
 * registers itself with app.core.ServiceLocator.
 */
public interface IHostContext extends Marker {
    /** The host's application context. */
    Context context();

    /** The host's app id. */
    int appId();

    /** The live SDK's id for this host. */
    int liveId();

    String appName();

    int appIcon();

    String getPackageName();

    String getChannel();

    String getVersionCode();

    String getVersionName();

    int getUpdateVersionCode();

    String getServerDeviceId();

    String getDevicePlatform();

    /** Whether the host talks to the test (BOE) environment. */
    boolean isBoe();

    /** Whether this is a local test build. */
    boolean isLocalTest();

    /** Whether the user must be treated as under age. */
    boolean isNeedProtectUnderage();

    /** Prepares the host's downloadable model support (effect models). */
    void initDownloadableModelSupport();

    /** The host's A/B value under key/subKey, else {@code defaultValue} (or {@code fallback}). */
    <T> T getHostABValue(String key, String subKey, T defaultValue, T fallback);

    void refreshClientABTestValues();

    /** The host's client A/B value for the setting, or null when the host has none. */
    <T> T getClientABTestValue(ConfigSetting<T> setting, boolean flag);

    Locale currentLocale();

    String getNearbyCityCode();

    /** The carrier's free-data offer, if any: (its type, its detail). */
    Pair<String, String> getFreeFlowModel();

    /** The device's current location, if known. */
    NearbyLocation getCurrentLocation();

    /** The location used for "nearby" content, if known. */
    NearbyLocation getNearByLocation();

    /** The nearby location as it changes. */
    LiveData<NearbyLocation> getLocationLiveData();
}
