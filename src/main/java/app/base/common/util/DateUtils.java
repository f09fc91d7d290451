package app.base.common.util;

import app.base.common.info.device.DeviceIds;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's access to the device registration: init registers the listener that hears of new ids,
 * and the ids themselves are read here.
 */
public final class DateUtils {

    /** Hears when the device registration's ids change or load. */
    public interface DeviceRegistrationListener {
        void onDeviceRegistrationInfoChanged(String did, String iid);

        void onRemoteConfigUpdate(boolean success, boolean noPreviousDid);

        void onDidLoadLocally(boolean success);
    }

    private static final CopyOnWriteArrayList<DeviceRegistrationListener> listeners = new CopyOnWriteArrayList<>();

    private DateUtils() {
    }

    public static void init(DeviceRegistrationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static String getDeviceId() {
        return DeviceIds.getDeviceId();
    }

    public static String getInstallId() {
        return DeviceIds.getIid();
    }

    public static void notifyDidLoadLocally(boolean success) {
        for (DeviceRegistrationListener listener : listeners) {
            listener.onDidLoadLocally(success);
        }
    }

    public static void notifyDeviceRegistrationInfoChanged(String did, String iid) {
        for (DeviceRegistrationListener listener : listeners) {
            listener.onDeviceRegistrationInfoChanged(did, iid);
        }
    }
}
