/*
 * Host services contract that exposes the application context, settings, login state, account
 * request factory, device info, network configuration, and the debug and local-test flags.
 */
package app.core2;

import android.content.Context;

import app.account.passport.ApiRequestFactory;
import app.account.passport.network.NetworkConfig;
import app.core2.host.device.DeviceInfo2;
import app.core2.host.settings.SettingsStore;

public interface AppHost {

    Context getApplicationContext();

    String getAppName();

    SettingsStore getSettings();

    boolean isLoggedIn();

    ApiRequestFactory getAccount();

    DeviceInfo2 getDeviceInfo();

    boolean isDebug();

    NetworkConfig getNetworkConfig();

    boolean isLocalTest();
}
