package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.download.model.DownloadSession;

import java.io.File;

/**
 * Network and file helpers of the download engine (app.download).
 */
public class DownloadUtils {

    /** The device identifier that DeviceInfoProvider computed; guarded by DownloadUtils.class. */
    public static String sCachedDeviceInfo;

    /** The active network's type (ConnectivityManager.TYPE_*), or -1 when there is none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null ? info.getType() : -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_MOBILE_DUN
            || type == ConnectivityManager.TYPE_MOBILE_HIPRI;
    }

    public static boolean isWifiType(int type) {
        return type == ConnectivityManager.TYPE_WIFI;
    }

    /** A session can run when it names both a source and a target. */
    public static boolean isTaskReady(DownloadSession session) {
        return session != null && !TextUtils.isEmpty(session.url) && !TextUtils.isEmpty(session.path);
    }

    /** Deletes the session's file; true when no file is left at its path. */
    public static boolean deleteTaskFiles(DownloadSession session) {
        if (session == null || TextUtils.isEmpty(session.path)) {
            return false;
        }
        File file = new File(session.path);
        return !file.exists() || file.delete();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }
}
