// Replaces the maker's event-log and device-registration SDK (com.ss.android.common.applog.AppLog),
// whose members the app calls by their obfuscated names. A stand-in: it keeps the app id, release
// build, app-info provider, listeners and ids that the app hands it, and makes a session id per
// process; it sends nothing. Its device registration (registerDevice) answers at once with a device
// and install id of its own, kept for the process; setServerDeviceId / setInstallId set them too.
package com.ss.android.common.applog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppLog {
    /** The switches of the log configuration. */
    public interface m_2 {
        boolean a();

        boolean b();

        boolean c();
    }

    /** Session listener: a = session ended without terminate, b = terminate, c = launch. */
    public interface n_2 {
        void a(long duration, String quitType, JSONObject monitorLog);

        void b(long duration, String quitType, JSONObject monitorLog);

        void c(long duration);
    }

    public static final String sessionId = UUID.randomUUID().toString();
    /** The install id, null until one is set. */
    public static volatile String e0;
    /** The release channel that events are tagged with, as the account monitor sets it. */
    public static volatile String h0;

    private static volatile int aid;
    private static volatile long appId;
    private static volatile String releaseBuild = "";
    private static volatile Object appInfoProvider;
    private static volatile String serverDeviceId = "";
    private static volatile String userId = "";
    private static final List<n_2> sessionListeners = new ArrayList<>();

    /** Sets the app id. */
    public static void M(int value) {
        aid = value;
    }

    public static int getAid() {
        return aid;
    }

    /** Sets the provider of app information (name, version, channel). */
    public static void L(Object provider) {
        appInfoProvider = provider;
    }

    public static Object getAppInfoProvider() {
        return appInfoProvider;
    }

    /** Adds a session listener. */
    public static void O(n_2 listener) {
        synchronized (sessionListeners) {
            if (listener != null && !sessionListeners.contains(listener)) sessionListeners.add(listener);
        }
    }

    /** Tells the listeners that a session started (launch). */
    public static void onSessionLaunch(long duration) {
        for (n_2 listener : snapshot()) listener.c(duration);
    }

    /** Tells the listeners that a session ended (terminate). */
    public static void onSessionTerminate(long duration, String quitType, JSONObject monitorLog) {
        for (n_2 listener : snapshot()) listener.b(duration, quitType, monitorLog);
    }

    /** Sets the release-build tag. */
    public static void N(String value) {
        releaseBuild = value == null ? "" : value;
    }

    public static String getReleaseBuild() {
        return releaseBuild;
    }

    /** Sets the app id of the account monitor. */
    public static void P(long value) {
        appId = value;
    }

    public static long getAppId() {
        return appId;
    }

    /** The device id ("" until set). */
    public static String r() {
        return serverDeviceId;
    }

    public static String getServerDeviceId() {
        return serverDeviceId;
    }

    public static void setServerDeviceId(String value) {
        serverDeviceId = value == null ? "" : value;
    }

    public static void setInstallId(String value) {
        e0 = value;
    }

    /** Registers the device: without ids yet, gives it a device id and an install id of its own. */
    public static synchronized void registerDevice() {
        if (serverDeviceId.isEmpty()) {
            serverDeviceId = String.valueOf(1_000_000_000L + (UUID.randomUUID().getMostSignificantBits() & 0xfffffffL));
            e0 = String.valueOf(1_000_000_000L + (UUID.randomUUID().getMostSignificantBits() & 0xfffffffL));
        }
    }

    /** The signed-in user's id as text ("" when nobody is signed in). */
    public static String s() {
        return userId;
    }

    public static void setUserId(long value) {
        userId = value <= 0 ? "" : String.valueOf(value);
    }

    /** An analytics event; with no collector to send it to, it is written to the log. */
    public static void onEventV3(String event, JSONObject params) {
        if (event == null) return;
        android.util.Log.d("AppLog", "event " + event + " " + (params == null ? "{}" : params.toString()));
    }

    private static List<n_2> snapshot() {
        synchronized (sessionListeners) {
            return new ArrayList<>(sessionListeners);
        }
    }
}
