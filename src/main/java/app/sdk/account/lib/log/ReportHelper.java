package app.sdk.account.lib.log;

import app.account.api.model.ApiResponse;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reports the outcome of a passport request as an app-log event: the platform and type it names,
 * whether it succeeded, its error code and message, and the request's extra values.
 */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static void reportEvent(String event, String platform, String type, ApiResponse response, JSONObject extra) {
        JSONObject params = new JSONObject();
        try {
            if (platform != null) {
                params.put("platform", platform);
            }
            if (type != null) {
                params.put("type", type);
            }
            if (response != null) {
                params.put("status", response.success ? 1 : 0);
                if (!response.success) {
                    params.put("error_code", response.errorCode);
                    params.put("error_msg", response.description);
                }
            }
            if (extra != null) {
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extra.opt(key));
                }
            }
        } catch (JSONException ignored) {
            // a key is never null here
        }
        AppLogNewUtils.onEventV3(event, params);
    }
}
