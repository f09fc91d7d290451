/*
 * Runnable bound to a Dex2OatActivity. It deletes previously optimized files through
 * ThanosDexoptUtils, then queues a new DexoptTask on the ExecutorHolder worker with a
 * DexoptMarker.
 */
package app.ui.dialog2;

import com.bytedance.thanos.ui.activity.Dex2OatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.dexopt.DexoptTask;
import app.dexopt.ThanosDexoptUtils;
import app.dexopt.ThanosDexoptUtils.DexoptMarker;
import ext.sdk.thanos.common.util.ExecutorHolder;

public class Dex2OatInstallTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Dex2OatActivity activity;

    public Dex2OatInstallTask(Dex2OatActivity dex2OatActivity) {
        this.activity = dex2OatActivity;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119369).isSupported) {
            return;
        }
        // Deletion finishes on the calling thread before DexoptTask is queued, so the new
        // optimization pass runs after the deletion.
        ThanosDexoptUtils.deleteOptimizedFiles();
        DexoptMarker marker = new DexoptMarker() {
            public static ChangeQuickRedirect changeQuickRedirect;

        };
        // ThanosDexoptUtils' hook can take over the scheduling; otherwise the marker goes to a new
        // DexoptTask on a worker.
        if (!PatchProxy.proxy(new Object[]{marker}, null, ThanosDexoptUtils.changeQuickRedirect, true, 118523).isSupported) {
            ExecutorHolder.getExecutor().execute(new DexoptTask(marker));
        }
    }
}
