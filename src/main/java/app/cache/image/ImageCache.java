/*
 * Keeps parsed KFImage objects in an LruCache keyed by asset path, and reads and parses the asset
 * when a key is missing. fetchImage answers a cache hit at once; on a miss it hands an
 * ImageLoadTask to MainThreadExecutor.execute, which loads the image, stores it and then reports
 * through the ImageCallback. preloadImage does the same load and store with no callback. Both
 * paths reach the asset reader through the static loadImage bridge, and getInstance hands out one
 * shared instance. Every method first asks PatchProxy, and when it reports isSupported the method
 * skips its own body and returns the proxy result where there is one.
 */
package app.cache.image;

import android.content.Context;
import android.util.LruCache;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.anim.KFImageParser;
import appnav.KFImageLoader;
import app.util.CloseUtils;
import app.common.thread.MainThreadExecutor;
import app.keyframes.model.KFImage;

import java.io.InputStream;

/** KFImage 的内存缓存，缓存未命中时从 assets 加载
 */
public class ImageCache {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ImageLoadTask writes into this map directly, and Android's LruCache synchronizes its get and
     * put calls.
     */
    public LruCache<String, KFImage> memoryCache;

    public ImageCache() {
        // The capacity 5 * 1024 * 1024 = 5242880 is counted in the units sizeOf returns, not in
        // bytes, so eviction begins once the summed sizes of the stored images pass that total.
        memoryCache = new LruCache<String, KFImage>(5 * 1024 * 1024) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int sizeOf(String key, KFImage value) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 127597);
                if (proxy.isSupported) {
                    return (int) proxy.result;
                }
                // The size is 1 plus the sum of the weights, truncated to int. With weights {2.5,
                // 3.0} that gives 1 + 2.5 + 3.0 = 6.5, stored as 6, while a null value or null or
                // empty weights gives 1.
                int result = 1;
                if (value != null) {
                    float[] wt = value.weights;
                    if (wt != null && wt.length > 0) {
                        float accum = 1;
                        for (float n : wt)
                            accum = accum + n;
                        Logger.d("a", "sizeOf() called with: key = [" + key + "], value = [" + value + "]");
                        result = (int) accum;
                    }
                }
                return result;
            }
        };
    }

    /// 获取图像缓存器
    public static ImageCache getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127605);
        if (proxy.isSupported) {
            return (ImageCache) proxy.result;
        }
        // InstanceHolder is initialized on first access, so the class loader builds the shared
        // ImageCache lazily and only once.
        return InstanceHolder.instance;
    }

    public void fetchImage(String name, ImageCallback callback) {
        if (PatchProxy.proxy(new Object[]{name, callback}, this, changeQuickRedirect, false, 127601).isSupported) {
            return;
        }
        fetchImage(name, callback, true);
    }

    private void fetchImage(String name, ImageCallback callback, boolean cache) {
        if (PatchProxy.proxy(new Object[]{name, callback, new Byte(cache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127604).isSupported) {
            return;
        }
        // A hit calls the callback right away on the calling thread. On a miss the work is
        // deferred to ImageLoadTask, and two misses for the same name before either load finishes
        // each read the asset separately.
        KFImage image = memoryCache.get(name);
        if (image != null) {
            Logger.d("a", "hit cache, key name is " + name);
            callback.onImageLoaded(image, name);
        } else {
            MainThreadExecutor.execute(new ImageLoadTask(this, name, cache, callback));
        }
    }

    /// 对于图像进行预加载
    public void preloadImage(final String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 127606).isSupported) {
            return;
        }
        // startTime is taken before the cache check and before the task is queued, so the logged
        // cost includes the time spent waiting in the executor.
        final long startTime = System.currentTimeMillis();
        KFImage image = memoryCache.get(key);
        if (image != null) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127598).isSupported) {
                    return;
                }
                // A failed load leaves the cache untouched, so a later fetchImage tries the asset
                // again.
                KFImage img = loadImage(ImageCache.this, key);
                if (img == null) {
                    return;
                }
                memoryCache.put(key, img);
                Logger.d("a", "preload KFImage cost:" + (System.currentTimeMillis() - startTime));
            }
        });
    }

    public static KFImage loadImage(ImageCache image, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, key}, null, changeQuickRedirect, true, 127607);
        if (proxy.isSupported) {
            return (KFImage) proxy.result;
        }
        // This static bridge lets ImageLoadTask and the anonymous Runnable reach the private
        // loader for a given cache.
        return image.loadImage(key);
    }

    /// \param key: assets 中的资源路径
    private KFImage loadImage(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 127603);
        if (proxy.isSupported) {
            return (KFImage) proxy.result;
        }
        Context applicationContext = AwemeApplication.getApplication();
        // A second PatchProxy check, under KFImageLoader's redirect field, can supply the image
        // before any asset is read.
        PatchProxyResult loaderProxy = PatchProxy.proxy(new Object[]{applicationContext, key}, null, KFImageLoader.changeQuickRedirect, true, 142448);
        if (loaderProxy.isSupported) {
            return (KFImage) loaderProxy.result;
        }
        if (applicationContext == null) {
            return null;
        }
        KFImage image = null;
        InputStream stream = null;
        try {
            // Any Throwable from opening or parsing, such as a missing asset, is logged and leaves
            // image null, so callers get null rather than an exception. The stream is closed in
            // finally either way.
            stream = applicationContext.getResources().getAssets().open(key);
            image = KFImageParser.parse(stream);
        } catch (Throwable e) {
            Logger.e("KFImageUtils", "crash on getKFImage", e);
        } finally {
            CloseUtils.closeQuietly(stream);
        }
        return image;
    }

    public static class InstanceHolder {
        public static ImageCache instance = new ImageCache();
    }
}
