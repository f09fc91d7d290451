package app.download.util;

import java.io.File;

/**
 * File state helpers of the downloader.
 */
public class FileUtils {

    /**
     * A download writes to the ".temp" sibling of its path until it is finished, so the file at the
     * path itself stands only once the download is complete.
     */
    public static boolean isCompleted(String path) {
        return new File(path).exists();
    }
}
