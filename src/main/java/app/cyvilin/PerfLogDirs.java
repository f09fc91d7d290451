/*
 * Maps a numeric log slot to a directory path on external storage and empties that directory.
 * clearDir resolves the path through getDir and passes an existing directory to deleteRecursively,
 * which removes its contents but leaves the directory itself in place.
 */
package app.cyvilin;

import android.os.Environment;

import java.io.File;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 性能上报日志文件目录管理工具类
 */
public class PerfLogDirs {
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void clearDir(int index) {
        String path = getDir(index);
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            deleteRecursively(file);
        }
    }

    public static String getDir(int index) {
        String root;
        switch (index) {
            case 0:
                // When external storage is not mounted, the root falls back to "/error", so index
                // 0 always yields a non-empty path.
                root = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().toString() : "/error";
                return root + "/live/performance/enterRoom/";
            default:
                return "";
        }
    }

    public static void deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isFile()) {
                    files[i].delete();
                } else if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                }
                files[i].delete();
            }
        }
    }
}
