/*
 * Static storage helpers for downloads: whether external storage is mounted, which app files
 * directory to write to, and how many bytes are free; two volatile fields share the last task id
 * and URL across threads.
 */
package app.video.download;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

public class DownloadConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile long lastTaskId = -1;
    public static volatile String currentUrl;

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalFilesPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static long getStoreSize() {
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
