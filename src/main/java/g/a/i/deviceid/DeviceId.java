/*
 * Builds one device UUID per process and shares it through a volatile static field. The first
 * constructor call sets it under a class lock, using double-checked null tests. getDeviceId then
 * caches the UUID's string form, so later calls skip construction.
 */
package g.a.i.deviceid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.crash.debuglog.ClearBufferTask;

import java.util.UUID;

public class DeviceId {
    public volatile static UUID deviceUuid;

    // Reuses the persisted UUID; otherwise derives one from ANDROID_ID (or a random one) and persists it.
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public DeviceId(Context context) {
        if (deviceUuid == null) {
            synchronized (DeviceId.class) {
                // The second check inside the lock stops a thread that waited for the lock from
                // overwriting a UUID another thread has already set.
                if (deviceUuid == null) {
                    String devId = ClearBufferTask.getInstance().getUUID();
                    if (!TextUtils.isEmpty(devId)) {
                        try {
                            deviceUuid = UUID.fromString(devId);
                        } catch (Throwable e) {
                            // A stored string that is not a valid UUID falls back to a random
                            // UUID, which is not saved here.
                            deviceUuid = UUID.randomUUID();
                        }
                    } else {
                        String androidId;
                        try {
                            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        } catch (Throwable e) {
                            androidId = null;
                        }
                        try {
                            if (androidId != null) {
                                // nameUUIDFromBytes gives a version 3, MD5-based UUID, so the same
                                // ANDROID_ID always yields the same UUID.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                deviceUuid = UUID.randomUUID();
                            }
                        } catch (Throwable e) {
                            deviceUuid = UUID.randomUUID();
                        }
                        // The UUID is saved only on this branch, including when the random
                        // fallback was used.
                        ClearBufferTask.getInstance().saveUUID(String.valueOf(deviceUuid));
                    }
                }
            }
        }
    }

    public static String cachedDeviceId = "";

    public static synchronized String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // The new instance is made only to set deviceUuid. If that stays null, cachedDeviceId
            // stays empty and the next call tries again.
            new DeviceId(context);

            UUID deviceUuid = DeviceId.deviceUuid;
            if (deviceUuid != null) {
                cachedDeviceId = deviceUuid.toString();
            }
        }

        return cachedDeviceId;
    }
}
