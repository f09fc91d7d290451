/*
 * Runnable that deletes, one by one, each file of a list handed over by CacheCleaner.
 */
package g.a.patch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import patch.util.FileUtils2;

import java.io.File;
import java.util.List;

public class FileCleanupTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List files;

    /**
     * The CacheCleaner argument is not kept. The list must hold File objects, or the cast in run
     * fails.
     */
    public FileCleanupTask(CacheCleaner cacheCleaner, List list) {
        this.files = list;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114562).isSupported) {
            return;
        }
        for (File file : (List<File>) this.files) {
            FileUtils2.delete(file);
        }
    }
}
