package app.download.util;

/**
 * Size helpers of the downloader.
 */
public class IoUtils {

    /** Whole megabytes in {@code bytes} (the remainder is dropped). */
    public static long bytesToMegabytes(long bytes) {
        return bytes / (1024L * 1024L);
    }

    public static boolean isDeletable(String path) {
        return path != null && !path.isEmpty() && new java.io.File(path).getParentFile() != null;
    }
}
