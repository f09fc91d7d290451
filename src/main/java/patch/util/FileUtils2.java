package patch.util;

import java.io.File;
import java.io.IOException;

/** File helpers of the diff patcher. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /** Deletes the file, or the folder with everything in it; a missing or null file is fine. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /** Makes the folder (and its parents) unless it exists; throws when that fails. */
    public static void ensureDir(File dir) {
        if (dir.isDirectory()) {
            return;
        }
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IllegalStateException("cannot create directory " + dir);
        }
    }

    /** A new empty file in dir (made if missing), named prefix + a unique part + suffix. */
    public static File createTempFile(String prefix, String suffix, File dir) throws IOException {
        if (dir != null) {
            ensureDir(dir);
        }
        return File.createTempFile(prefix, suffix, dir);
    }
}
