/*
 * Keeps one process-wide in-memory bitmap cache whose byte budget comes from the device's memory
 * class and screen size. The constructor computes that budget into maxSize, then builds the memory
 * cache and a serial executor, and getInstance hands out the single instance. getBitmap looks an
 * image path up and always releases the cache reference it obtained, while clearCache empties the
 * cache's entry lists. Each method other than the constructor first asks PatchProxy and, when the
 * result reports isSupported, returns that result instead of running its body; the constructor
 * does the same for the size, the activity service and the screen size.
 */
package image.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.t.a.CacheDataContext;
import g.b.b.b0.a.e1.ExecutorConfig;
import app.thread2.ExecutorFactory;
import g.b.b.b0.a.e1.ExecutorType;

import java.util.ArrayList;

public class BitmapCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public g.j.j.e.l_2<g.j.b.a.d, g.j.j.k.c> memoryCache;
    /**
     * Set only by initExecutor, so it stays null when a patch intercepts that method.
     */
    public ChallengeStatus executor;
    /**
     * Cache budget in bytes. For example, a 256 MB memory class gives 26843545, a 1080x2400 screen
     * gives 41472000, and the smaller, 26843545, is kept.
     */
    public int maxSize;

    public static final class Holder {
        //单例
        public static final BitmapCache INSTANCE = new BitmapCache();
    }

    public BitmapCache() {
        Context context = CacheDataContext.context;
        PatchProxyResult sizeResult = PatchProxy.proxy(new Object[]{context}, null, ImagePatchHolder.changeQuickRedirect, true, 113135);
        int size;
        if (sizeResult.isSupported) {
            size = (Integer) sizeResult.result;
        } else {
            PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "activity"}, null, ImagePatchHolder.changeQuickRedirect, true, 113137);
            ActivityManager activityManager = (ActivityManager) (serviceResult.isSupported ? serviceResult.result : context.getSystemService("activity"));
            // a tenth of the heap, using the large heap class when the app requests a large heap
            int heapSize = (int) (((context.getApplicationInfo().flags & 0x100000) != 0
                    ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L / 10L);
            PatchProxyResult screenResult = PatchProxy.proxy(new Object[]{context}, null, ImagePatchHolder.changeQuickRedirect, true, 113136);
            int screenSize;
            if (screenResult.isSupported) {
                screenSize = (Integer) screenResult.result;
            } else {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                // four full-screen bitmaps at 4 bytes per pixel
                screenSize = metrics.widthPixels * metrics.heightPixels * 4 * 4;
            }
            // Takes the smaller of the two budgets but never less than 6291456 bytes (6 MiB).
            size = Math.max(Math.min(heapSize, screenSize), 6291456);
        }
        // maxSize is assigned before initCache passes this instance to BitmapWeigher and
        // MemoryCacheParamsSupplier.
        this.maxSize = size;
        initCache();
        initExecutor();
    }

    /**
     * Holder's class initialization runs the constructor once, on the first unpatched call, under
     * the JVM class-init lock.
     */
    public static BitmapCache getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 112983);
        return patchProxyResult.isSupported ? (BitmapCache) patchProxyResult.result : Holder.INSTANCE;
    }

    private void initCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112978).isSupported) {
            return;
        }
        BitmapWeigher weigher = new BitmapWeigher(this);
        g.j.j.e.d cacheStrategy = new g.j.j.e.d();
        ActivityManager activityManager = (ActivityManager) CacheDataContext.context.getSystemService("activity");
        MemoryCacheParamsSupplier memoryCacheParamsSupplier = new MemoryCacheParamsSupplier(this, activityManager);
        this.memoryCache = new g.j.j.e.l_2<>(weigher, cacheStrategy, memoryCacheParamsSupplier);
    }

    private void initExecutor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112982).isSupported) {
            return;
        }
        ExecutorConfig.Builder builder = ExecutorConfig.newBuilder(ExecutorType.SERIAL);
        builder.name = "bitmap-cache";
        // Wraps a serial executor named "bitmap-cache" in ChallengeStatus with the value 10.
        executor = new ChallengeStatus(ExecutorFactory.create(builder.build()), 10);
    }

    public g.j.c.h.a<Bitmap> getBitmap(String imagePath) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 112981);
        if (patchProxyResult.isSupported) {
            return (g.j.c.h.a) patchProxyResult.result;
        }
        // The path is wrapped in g.j.b.a.i to form the key; a miss falls through to return null.
        g.j.c.h.a<g.j.j.k.c> ref = this.memoryCache.get(new g.j.b.a.i(imagePath));
        if (ref != null) {
            PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{ref}, this, changeQuickRedirect, false, 112979);
            if (patchProxyResult2.isSupported) {
                return (g.j.c.h.a) patchProxyResult2.result;
            }
            // The finally block closes ref on every path once get returned one, including when a
            // bitmap is returned.
            try {
                if (g.j.c.h.a.k(ref) && (ref.i() instanceof g.j.j.k.d)) {
                    g.j.j.k.d bitmapImage = (g.j.j.k.d) ref.i();
                    if (bitmapImage != null) {
                        return bitmapImage.d();
                    }
                }
            } finally {
                ref.close();
            }
        }
        // Also reached when the check k on ref fails or the cached value is not a g.j.j.k.d.
        return null;
    }

    public void clearCache() {
        g.j.j.e.l_2<g.j.b.a.d, g.j.j.k.c> cache;
        // memoryCache can be null if a patch intercepted initCache, so clearing is skipped then.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 112977).isSupported || (cache = this.memoryCache) == null) {
            return;
        }
        try {
            ArrayList<g.j.j.e.l_2.c<g.j.b.a.d, g.j.j.k.c>> exclusiveEntries;
            ArrayList<g.j.j.e.l_2.c<g.j.b.a.d, g.j.j.k.c>> cachedEntries;
            // Both entry lists are taken and i is applied while holding the cache's lock; j, m and
            // n then run on those snapshots outside it.
            synchronized (cache) {
                exclusiveEntries = cache.f.a();
                cachedEntries = cache.g_4.a();
                cache.i(cachedEntries);
            }
            cache.j(cachedEntries);
            cache.m(exclusiveEntries);
            cache.n();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
