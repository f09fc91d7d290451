package app.event;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The header of a report (LogEvent): the app, the device and the session it comes from, in data.
 * The senders fill it in stages: create, then the app and device information, then the ids and
 * the time.
 */
public class EventPacket {
    public final JSONObject data = new JSONObject();
    public final Context context;

    private EventPacket(Context context) {
        this.context = context;
    }

    public static EventPacket create(Context context) {
        EventPacket packet = new EventPacket(context);
        if (context != null) {
            packet.put("package", context.getPackageName());
        }
        return packet;
    }

    /** The app's name and version, from the package manager. */
    public static void addAppInfo(EventPacket packet) {
        if (packet == null || packet.context == null) {
            return;
        }
        Context context = packet.context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packet.put("app_version", info.versionName);
            packet.put("version_code", info.versionCode);
            packet.put("display_name", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        } catch (Throwable ignored) {
        }
    }

    /** The device's system, model, screen, language and time zone. */
    public static void addDeviceInfo(EventPacket packet) {
        if (packet == null) {
            return;
        }
        packet.put("os", "Android");
        packet.put("os_version", Build.VERSION.RELEASE);
        packet.put("os_api", Build.VERSION.SDK_INT);
        packet.put("device_model", Build.MODEL);
        packet.put("device_brand", Build.BRAND);
        packet.put("device_manufacturer", Build.MANUFACTURER);
        packet.put("cpu_abi", Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
        if (packet.context != null) {
            DisplayMetrics metrics = packet.context.getResources().getDisplayMetrics();
            packet.put("resolution", metrics.heightPixels + "*" + metrics.widthPixels);
            packet.put("density_dpi", metrics.densityDpi);
        }
        packet.put("language", Locale.getDefault().getLanguage());
        packet.put("region", Locale.getDefault().getCountry());
        packet.put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
    }

    public void setSessionId(String sessionId) {
        put("session_id", sessionId);
    }

    public void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }

    public void setInstallId(String installId) {
        put("install_id", installId);
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    public void setTimestamp(long timestamp) {
        put("timestamp", timestamp);
    }

    private void put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
