package app.download.file;

import java.io.File;

/**
 * Path helpers of the downloader's files.
 */
public class FileUtils {

    /** Whether a file or folder stands at {@code path}. */
    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /** Deletes the file at {@code path}; false when nothing was deleted. */
    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
