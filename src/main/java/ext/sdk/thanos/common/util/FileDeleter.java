package ext.sdk.thanos.common.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the hot-update (thanos) code: its directories under the app's files, copying,
 * sizes and deleting.
 */
public final class FileDeleter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FileDeleter() {
    }

    /** The path of the named directory under the app's files directory, made when create is set. */
    public static String getDir(Context context, String name, boolean create) {
        File dir = new File(context.getFilesDir(), name);
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getPath(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean delete(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    public static boolean deletePath(String path) {
        return path == null || deleteFile(new File(path));
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Deletes what the directory holds (what the filter accepts; all for null), keeping the directory. */
    public static void cleanDir(File dir, FileFilter filter) {
        if (dir == null) {
            return;
        }
        File[] children = filter == null ? dir.listFiles() : dir.listFiles(filter);
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Copies the file at source to target (into it when target is a directory).
     * @return null on success, else what went wrong
     */
    public static String copyFile(String source, String target) {
        File from = new File(source);
        File to = new File(target);
        if (to.isDirectory()) {
            to = new File(to, from.getName());
        }
        if (!from.isFile()) {
            return "source is not a file: " + source;
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return null;
        } catch (IOException e) {
            return "copy failed: " + e;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
