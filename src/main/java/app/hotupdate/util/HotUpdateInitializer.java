/*
 * Queues two warm-up jobs on the shared executor so that their work runs off the calling thread.
 * The first job reads the hot-update package's archive info, with metadata and all four component
 * kinds. The second job is queued only in hot-update mode. Each job catches any Throwable and only
 * prints it, and so does the scheduling code, so a failed warm-up never reaches the caller.
 */
package app.hotupdate.util;

import android.content.pm.PackageManager;

import com.bytedance.thanos.hotupdate.util.ThanosHotUpdatePackageManagerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import sdk.app.upgrade.process.util.ApkUpdateUtils;
import app.apk.util.ExecutorHolder;
import app.intent.registry.ComponentFilterRegistry;

/**
 * 热更新模式下的一些初始化操作
 */
public class HotUpdateInitializer {
    /**
     * Robust patch redirect that PatchProxy.proxy consults at the top of each method; when the
     * result reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startHotUpdateTasks() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119080).isSupported) {
            return;
        }
        try {
            // 预读热更包的 PackageInfo
            ExecutorHolder.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119078).isSupported) {
                        return;
                    }
                    try {
                        // The returned PackageInfo is dropped here; only the read itself is
                        // wanted, and it runs on the executor thread.
                        ThanosHotUpdatePackageManagerUtils.getUsePackageArchiveInfo(
                                PackageManager.GET_META_DATA |
                                PackageManager.GET_ACTIVITIES |
                                PackageManager.GET_RECEIVERS |
                                PackageManager.GET_SERVICES |
                                PackageManager.GET_PROVIDERS);
                    } catch (Throwable e) {
                        // The catch sits inside the job because an exception escaping run() would
                        // surface on the executor thread, not in startHotUpdateTasks.
                        e.printStackTrace();
                    }
                }
            });
            // ComponentFilterRegistry is built only when ApkUpdateUtils.isHotUpdate(). getInstance()
            // is called just to construct it off this thread.
            if (ApkUpdateUtils.isHotUpdate()) {
                ExecutorHolder.getExecutor().execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119079).isSupported) {
                            return;
                        }
                        try {
                            ComponentFilterRegistry.getInstance();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // This outer catch covers failures while submitting jobs or while checking
            // isHotUpdate, so startHotUpdateTasks itself does not throw them.
            e.printStackTrace();
        }
    }
}
