package app.monitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The security monitor's reports of app scenes (cold start, device id update, teen mode on...):
 * each report goes to the status monitor under "security_monitor_report" with the scene and the
 * device ids given by setDeviceParams.
 */
public final class Monitor {
    static final String SERVICE = "security_monitor_report";

    private static volatile boolean initialized;
    private static volatile String deviceId;
    private static volatile String installId;

    private Monitor() {
    }

    public static void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDeviceParams(String did, String iid) {
        deviceId = did;
        installId = iid;
    }

    public static void report(String scene) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("scene", scene);
            extra.put("device_id", deviceId);
            extra.put("install_id", installId);
        } catch (JSONException ignored) {
        }
        MonitorReporter.report(SERVICE, 0, extra);
    }

    /** A report under a numeric scene code. */
    public static void report(int sceneCode) {
        report(String.valueOf(sceneCode));
    }
}
