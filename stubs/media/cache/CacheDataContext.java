// Replaces the video-cache engine's data cache (renamed media.cache.CacheDataContext): the media
// files it keeps under a directory. Only clearing is used: it deletes what lies under the directory.
package media.cache;

import java.io.File;

public final class CacheDataContext {
    private CacheDataContext() {
    }

    /** Deletes the cached files and folders under dir; the directory itself stays. */
    public static void clearCache(String dir) {
        if (dir == null) {
            return;
        }
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            delete(child);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
