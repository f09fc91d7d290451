/*
 * Contract for a source that returns device details as one JSONObject.
 */
package app.deviceinfo;

import org.json.JSONObject;

public interface DeviceInfoProvider {
    JSONObject getDeviceInfo();
}
