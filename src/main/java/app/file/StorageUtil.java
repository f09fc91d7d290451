/*
 * Reports the free bytes on the volume holding the parent of the app's files directory, using
 * StatFs block size times available blocks. It returns -1 when there is no data directory or when
 * StatFs rejects the path.
 */
package app.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.path.PathResolver;

public class StorageUtil {
    public static final PathResolver PATH_RESOLVER = PathResolver.Holder.INSTANCE;

    public static long getFreeSpace(Context context) {
        long ret = -1;
        if (Environment.getDataDirectory() == null) {
            return -1;
        }
        String fn = context.getFilesDir().getParent();
        try {
            StatFs dirStat = new StatFs(fn);
            ret = dirStat.getBlockSizeLong() * dirStat.getAvailableBlocksLong();
        } catch (IllegalArgumentException t) {
            // path not usable for StatFs: report -1
        }
        return ret;
    }
}
