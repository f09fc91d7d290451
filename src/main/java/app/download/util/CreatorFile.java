package app.download.util;

import java.io.File;

/**
 * Sizes of downloaded files.
 */
public class CreatorFile {

    /** The bytes of all files in the folder at {@code path} and its subfolders; 0 when none. */
    public static long getSize(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }
}
