package app.monitor.setting;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import java.util.List;

/**
 * The upload settings of an app id's monitor: the addresses its reports go to (the ones the app
 * configured with SDKMonitorUtils.e / setReportUrls; none unless set), how often an entry is tried,
 * and the retry interval the monitor was last given (setRetryInterval).
 */
public final class SettingHelper {
    /** Tries of one entry before it is dropped, when the monitor has no other count. */
    public static final int DEFAULT_RETRY_COUNT = 4;

    private SettingHelper() {
    }

    /** The report addresses of the app id; the type names the channel and does not change them. */
    public static List<String> getUrls(String appId, String type) {
        return SDKMonitorUtils.getReportUrls(appId);
    }

    public static int getRetryCount(String appId) {
        int count = SDKMonitorUtils.b(appId).retryCount;
        return count > 0 ? count : DEFAULT_RETRY_COUNT;
    }

    public static long getRetryInterval(String appId) {
        return SDKMonitorUtils.b(appId).retryInterval;
    }
}
