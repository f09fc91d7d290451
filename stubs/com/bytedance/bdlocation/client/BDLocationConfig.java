// Replaces the location SDK's configuration (com.bytedance.bdlocation.client.BDLocationConfig): keeps
// the context and switches the app sets, with the SDK's defaults until then (uploads off, no
// restricted mode, one-minute locate limit), and an app-background provider whose callback the
// app's lifecycle code can drive.
package com.bytedance.bdlocation.client;

import android.content.Context;

public class BDLocationConfig {
    /** Tells the SDK when the app goes to or leaves the background. */
    public static class AppBackgroundProvider {
        public interface Callback {
            void onAppBackgroundSwitch(boolean inBackground);
        }

        private volatile Callback callback;
        private volatile boolean inBackground;

        public void setCallback(Callback value) {
            callback = value;
        }

        public void setInBackground(boolean value) {
            inBackground = value;
            Callback c = callback;
            if (c != null) c.onAppBackgroundSwitch(value);
        }

        public boolean isInBackground() {
            return inBackground;
        }
    }

    private static volatile Context context;
    private static final AppBackgroundProvider appBackgroundProvider = new AppBackgroundProvider();
    private static volatile long maxLocationTimeMs = 60000L;
    private static volatile long uploadDelayTime = 10000L;
    private static volatile long uploadInterval = 1800000L;
    private static volatile int wifiNum = 10;
    private static volatile boolean allowFetchConfigAtStart;
    private static volatile boolean allowLocateFallback = true;
    private static volatile boolean pollingUpload;
    private static volatile boolean reportAtStart;
    private static volatile boolean restrictedModeOn;
    private static volatile boolean upload;
    private static volatile boolean uploadBaseSite;
    private static volatile boolean uploadLocation;
    private static volatile boolean uploadWIFI;

    public static void init(Context value) {
        context = value == null ? null : value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() { return context; }
    public static AppBackgroundProvider getAppBackgroundProvider() { return appBackgroundProvider; }
    public static long getMaxLocationTimeMs() { return maxLocationTimeMs; }
    public static void setMaxLocationTimeMs(long value) { maxLocationTimeMs = value; }
    public static long getUploadDelayTime() { return uploadDelayTime; }
    public static void setUploadDelayTime(long value) { uploadDelayTime = value; }
    public static long getUploadInterval() { return uploadInterval; }
    public static void setUploadInterval(long value) { uploadInterval = value; }
    public static int getWifiNum() { return wifiNum; }
    public static void setWifiNum(int value) { wifiNum = value; }
    public static boolean isAllowFetchConfigAtStart() { return allowFetchConfigAtStart; }
    public static void setAllowFetchConfigAtStart(boolean value) { allowFetchConfigAtStart = value; }
    public static boolean isAllowLocateFallback() { return allowLocateFallback; }
    public static void setAllowLocateFallback(boolean value) { allowLocateFallback = value; }
    public static boolean isPollingUpload() { return pollingUpload; }
    public static void setPollingUpload(boolean value) { pollingUpload = value; }
    public static boolean isReportAtStart() { return reportAtStart; }
    public static void setReportAtStart(boolean value) { reportAtStart = value; }
    public static boolean isRestrictedModeOn() { return restrictedModeOn; }
    public static void setRestrictedModeOn(boolean value) { restrictedModeOn = value; }
    public static boolean isUpload() { return upload; }
    public static void setUpload(boolean value) { upload = value; }
    public static boolean isUploadBaseSite() { return uploadBaseSite; }
    public static void setUploadBaseSite(boolean value) { uploadBaseSite = value; }
    public static boolean isUploadLocation() { return uploadLocation; }
    public static void setUploadLocation(boolean value) { uploadLocation = value; }
    public static boolean isUploadWIFI() { return uploadWIFI; }
    public static void setUploadWIFI(boolean value) { uploadWIFI = value; }
}
