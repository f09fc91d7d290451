// Replaces the performance-monitoring library's (app.apm) default device-info provider; used by
// app/service/factory.
package app.apm.core;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.deviceinfo.DeviceInfoProvider;
import app.service.factory.ClearBufferTask;

/** Describes this device from android.os.Build. */
public class DefaultDeviceInfoProvider implements DeviceInfoProvider {
    private final ClearBufferTask host;

    public DefaultDeviceInfoProvider(ClearBufferTask host) {
        this.host = host;
    }

    @Override
    public JSONObject getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", "Android");
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("os_api", Build.VERSION.SDK_INT);
            info.put("device_model", Build.MODEL);
            info.put("device_brand", Build.BRAND);
            info.put("device_manufacturer", Build.MANUFACTURER);
        } catch (JSONException ignored) {
        }
        return info;
    }
}
