package app.base.common.info.device;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.common.applog.AppLog;

import app.base.common.util.DateUtils;

/**
 * The device and install ids that the device registration gives the app, read from the event-log
 * service. applyConfig hands over the configuration once the privacy policy allows it, tells
 * the registration listener whether ids were found locally and, without them, registers the device;
 * reset drops the ids.
 */
public final class DeviceIds {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile Object config;

    private DeviceIds() {
    }

    public static String getDeviceId() {
        return AppLog.getServerDeviceId();
    }

    public static String getIid() {
        return AppLog.e0;
    }

    /** The configuration last applied, or null before the privacy policy allowed one. */
    public static Object getConfig() {
        return config;
    }

    public static void applyConfig(Object teaConfig) {
        config = teaConfig;
        String did = getDeviceId();
        DateUtils.notifyDidLoadLocally(did != null && !did.isEmpty());
        if (did == null || did.isEmpty()) {
            // The registration gives the ids, which the listener hears as changed.
            AppLog.registerDevice();
            DateUtils.notifyDeviceRegistrationInfoChanged(getDeviceId(), getIid());
        }
    }

    public static void reset(Context context) {
        AppLog.setServerDeviceId(null);
        AppLog.setInstallId(null);
        // The cleared device registers anew; the listener hears the new ids.
        AppLog.registerDevice();
        DateUtils.notifyDeviceRegistrationInfoChanged(getDeviceId(), getIid());
    }
}
