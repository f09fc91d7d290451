/*
 * Central patch manager, reached through a lazily created singleton. A FrankieConfig is checked by
 * validateConfig for a non-null config, application and version code, and registerObserver then
 * reads its enabled flag. getPatchDir works out and creates the patch directory under the app
 * cache. PatchCallback listeners sit in a copy-on-write list. Each method first offers the call to
 * the hot-patch proxy and returns the proxy's result when a patch handles it.
 */
package app.frankie;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.util2.PackageUtils;
import patch.file.PatchFileUtils;
import patch.observer.PatchChangeObserver;

/**
 * 补丁管理中心，核心入口
 */
public class FrankieManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile FrankieManager instance;
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one. instance must stay
     * volatile so a fully constructed object is published.
     */
    public static FrankieManager getInstance() {

        PatchProxyResult t2 = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 103742);
        if (t2.isSupported) {
            return (FrankieManager) t2.result;
        }

        if (instance == null) {
            synchronized (FrankieManager.class) {
                if (instance == null) {
                    instance = new FrankieManager();
                }
            }
        }

        return instance;
    }

    public volatile boolean initialized = false;
    public FrankieConfig config;
    public Application application;
    public MossConfigHandler updater;
    public boolean autoUpdate = true;

    /**
     * Copy-on-write, so callbacks can be iterated while listeners are added or removed on other
     * threads.
     */
    public final List<PatchCallback> listeners = new CopyOnWriteArrayList<>();

    /**
     * Tries each PatchFileUtils step through the proxy in turn and falls back to inline code:
     * first the whole directory, then the cache subdirectory, then the cache path plus mkdirs.
     */
    public static String getPatchDir(Application context) {
        // Starts true so a directory that already exists counts as ready without calling mkdirs.
        boolean dirReady = true;

        PatchProxyResult t2 = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 103736);
        if (t2.isSupported) {
            return (String) t2.result;
        }

        // 补丁目录位于缓存目录下的 patch_dir，无法创建时返回空串
        PatchProxyResult dirResult = PatchProxy.proxy(new Object[]{context}, null, PatchFileUtils.changeQuickRedirect,
                true, 103829);
        String patchDir;
        if (dirResult.isSupported) {
            patchDir = (String) dirResult.result;
        } else {
            PatchProxyResult subDirResult = PatchProxy.proxy(new Object[]{context, "patch_dir"}, null,
                    PatchFileUtils.changeQuickRedirect, true, 103828);
            if (subDirResult.isSupported) {
                patchDir = (String) subDirResult.result;
            } else {
                StringBuilder builder = new StringBuilder();
                PatchProxyResult cacheResult = PatchProxy.proxy(new Object[]{context}, null,
                        PatchFileUtils.changeQuickRedirect, true, 103826);
                String cachePath;
                if (cacheResult.isSupported) {
                    cachePath = (String) cacheResult.result;
                } else {
                    File cacheDir = context.getCacheDir();
                    cachePath = cacheDir == null ? null : cacheDir.getAbsolutePath() + "/";
                }
                // Example: cache dir /c gives cachePath "/c/" and patchDir "/c/patch_dir/".
                patchDir = builder.append(cachePath).append("patch_dir").append(File.separator).toString();
                PatchProxyResult mkdirResult = PatchProxy.proxy(new Object[]{patchDir}, null,
                        PatchFileUtils.changeQuickRedirect, true, 103825);
                if (mkdirResult.isSupported) {
                    dirReady = (Boolean) mkdirResult.result;
                } else {
                    File file = new File(patchDir);
                    if (!file.exists() || !file.isDirectory()) {
                        dirReady = file.mkdirs();
                    }
                }
                if (!dirReady) {
                    patchDir = "";
                }
            }
        }
        return patchDir;
    }

    /**
     * Throws IllegalArgumentException for the first failing check, in this order: null config,
     * null application, null version code; an empty version code passes.
     */
    public final void validateConfig(FrankieConfig config) {

        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 103747).isSupported) {
            return;
        }

        if (config == null) {
            throw new IllegalArgumentException("IFrankieConfig can not be null!");
        }
        if (config.getApplication() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getApplication() can not be null!");
        }
        if (config.getUpdateVersionCode() == null) {
            throw new IllegalArgumentException("IFrankieConfig.getUpdateVersionCode() can not be null!");
        }
    }

    public final void registerObserver(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 103744).isSupported) {
            return;
        }

        try {
            if (!config.isEnabled()) {
                Uri uri = Uri.parse("content://" + context.getPackageName() + ".frankie");
                context.getContentResolver().registerContentObserver(uri, true, new PatchChangeObserver(null));
            }
        } catch (Throwable e) {
            Log.e("Frankie", "registerContentObserver failed, current process name: "
                    + PackageUtils.getProcessName(context));
        }
    }

    public volatile long lastUpdateTime;
}
