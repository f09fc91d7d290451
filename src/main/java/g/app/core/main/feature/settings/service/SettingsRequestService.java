package g.app.core.main.feature.settings.service;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import org.json.JSONObject;

import app.base.common.info.device.DeviceIds;
import settings.core.SettingsPayload;

/**
 * The settings request that the settings config wires: asks the API host for this device's
 * settings through the app's network client; the answer's data holds the settings and the
 * version token (ctx_infos).
 */
public class SettingsRequestService {
    public static final String URL = "https://api.example/service/settings/v3/";

    /** The fetched settings, or null when the request or its answer failed. */
    public SettingsPayload request() {
        try {
            String url = URL + "?device_id=" + DeviceIds.getDeviceId() + "&iid=" + DeviceIds.getIid()
                    + "&version_code=" + AwemeApplication.getInstance().getUpdateVersionCode();
            JSONObject data = new JSONObject(NetworkUtils.executeGet(-1, url)).optJSONObject("data");
            JSONObject settings = data == null ? null : data.optJSONObject("settings");
            return settings == null ? null : new SettingsPayload(settings, data.optString("ctx_infos"));
        } catch (Exception e) {
            return null;
        }
    }
}
