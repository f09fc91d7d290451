package app.common;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.base.common.info.device.DeviceIds;

/**
 * The common parameters that the app's logs and reports carry: the device's ids and system, the
 * parameters put here by the start-up tasks, and (for a full fill) the extra parameters of the
 * installed ExtraParams provider, read anew on every fill.
 */
public final class CommonParamsProvider {

    /** Adds parameters that change while the app runs (such as the teen-mode status). */
    public interface ExtraParams {
        HashMap<String, String> getExtraParams();
    }

    public static volatile ExtraParams extraParams;

    private static final Map<String, String> customParams = new ConcurrentHashMap<>();

    private CommonParamsProvider() {
    }

    /** Adds (or with a null value removes) one parameter that every fill carries from now on. */
    public static void putCommonParam(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            customParams.remove(key);
        } else {
            customParams.put(key, value);
        }
    }

    public static void fill(Map<String, Object> params, boolean full) {
        if (params == null) {
            return;
        }
        putIfPresent(params, "device_id", DeviceIds.getDeviceId());
        putIfPresent(params, "iid", DeviceIds.getIid());
        params.put("os", "android");
        params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
        putIfPresent(params, "os_version", Build.VERSION.RELEASE);
        putIfPresent(params, "device_brand", Build.BRAND);
        putIfPresent(params, "device_type", Build.MODEL);
        params.putAll(customParams);
        ExtraParams extra = extraParams;
        if (full && extra != null) {
            HashMap<String, String> values = extra.getExtraParams();
            if (values != null) {
                params.putAll(values);
            }
        }
    }

    private static void putIfPresent(Map<String, Object> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }
}
