package app.core2.download.base.util;

import android.content.Context;

import app.util.DownloadUtils;

/**
 * Network helpers of the downloader's base, as TrafficSampler reads them.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** The current network in TrafficSampler's terms: 1 mobile, 2 wifi, 0 other or none. */
    public static int getNetworkType(Context context) {
        int type = DownloadUtils.getNetworkType(context);
        if (type < 0) {
            return 0;
        }
        if (DownloadUtils.isWifiType(type)) {
            return 2;
        }
        if (DownloadUtils.isMobileType(type)) {
            return 1;
        }
        return 0;
    }
}
