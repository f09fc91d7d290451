/*
 * Deletes stale files from a temp directory under the app cache dir. cleanExpired scans only when
 * at least an hour of elapsedRealtime has passed since its previous call. The scan picks files
 * untouched for two hours of wall-clock time and hands them to a FileCleanupTask on a lazily
 * created single-thread executor.
 */
package g.a.patch;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import patch.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CacheCleaner {
    public static volatile CacheCleaner instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExecutorService executor;
    /**
     * elapsedRealtime of the previous cleanExpired call. It starts at 0, so the first call scans
     * only once the device has been up for at least an hour.
     */
    public long lastCleanTime;

    public static CacheCleaner getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114568);
        if (proxy.isSupported) {
            return (CacheCleaner) proxy.result;
        }
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves the fixed diff-patch-temp folder inside the app cache dir and passes it to
     * FileUtils2.ensureDir before returning it.
     */
    public File getTempDir(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 114564);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        File file = new File(context.getCacheDir(), "diff-patch-temp");
        FileUtils2.ensureDir(file);
        return file;
    }

    public void cleanExpired(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 114565).isSupported) {
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // 3600000 ms is one hour. For example, with the last call at 5000000 and now at 8000000,
        // the gap of 3000000 skips the scan.
        if (elapsedRealtime - this.lastCleanTime >= 3600000L) {
            File tempDir = getTempDir(context);
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tempDir}, this, changeQuickRedirect, false, 114563);
            List fileList;
            if (proxy.isSupported) {
                fileList = (List) proxy.result;
            } else {
                // Collect the files not modified for at least two hours
                List<File> expired = new ArrayList<>();
                File[] files = tempDir.listFiles();
                if (files != null && files.length != 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    for (File file : files) {
                        // lastModified is in wall-clock millis, so it is compared against
                        // currentTimeMillis rather than elapsedRealtime.
                        if (currentTimeMillis - file.lastModified() >= 7200000L) {
                            expired.add(file);
                        }
                    }
                }
                fileList = expired;
            }
            if (!PatchProxy.proxy(new Object[]{fileList}, this, changeQuickRedirect, false, 114567).isSupported
                    && fileList.size() != 0) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114566);
                ExecutorService executorService;
                if (proxy2.isSupported) {
                    executorService = (ExecutorService) proxy2.result;
                } else {
                    // Created only when there is work and then reused, so all deletions run one
                    // after another on one thread.
                    if (this.executor == null) {
                        this.executor = Executors.newSingleThreadExecutor();
                    }
                    executorService = this.executor;
                }
                executorService.execute(new FileCleanupTask(this, fileList));
            }
        }
        // Runs on every call, not only after a scan, so the one-hour gap is measured from the
        // latest call.
        this.lastCleanTime = elapsedRealtime;
    }
}
