/*
 * Runs as a thread-pool task that removes one patch's files from a given directory and then from
 * the application's cache directory. The constructor only stores the directory and the patch name,
 * and run does the work. Any failure in either sweep is caught and logged under "Frankie" instead
 * of propagating, so a failed delete cannot break the pool thread.
 */
package patch.file;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.frankie.FrankieManager;
import com.app.thread.pool.core.task.BaseTask;
import com.app.thread.pool.core.task.FallbackUrlBuilder;

public final class DeleteInvalidPatchTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String dirPath;
    public final String patchName;

    public DeleteInvalidPatchTask(String name, FallbackUrlBuilder.TaskPriority taskPriority, String dirPath, String patchName) {
        super(name, taskPriority);
        this.dirPath = dirPath;
        this.patchName = patchName;
    }

    @Override
    public void run() {
        // When the PatchProxy hook reports isSupported, a patched body has already handled the
        // call, so the original deletion is skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103824).isSupported) {
            try {
                PatchFileUtils.deletePatchFiles(this.dirPath, this.patchName);
                // The cache directory is swept second with the same patch name, so matching files
                // are removed from both places even if the first sweep found none.
                String absolutePath = FrankieManager.getInstance().application.getCacheDir().getAbsolutePath();
                PatchFileUtils.deletePatchFiles(absolutePath, this.patchName);
            } catch (Throwable th) {
                Log.e("Frankie", "deleteInvalidatePatchFile:" + Log.getStackTraceString(th));
            }
        }
    }
}
