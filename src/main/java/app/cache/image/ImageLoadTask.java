/*
 * Loads one image by key through ImageCache.loadImage, stores it in the owner's memoryCache when
 * shouldCache is set, and then posts the callback through MainThreadExecutor.runOnMain.
 * ImageCache.fetchImage creates it on a cache miss.
 */
package app.cache.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.thread.MainThreadExecutor;
import app.keyframes.model.KFImage;
import live.util2.LiveUtils;

/** 加载指定图像，按需放入缓存后回调
 */
public class ImageLoadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ImageCallback callback;
    public final String key;
    public final ImageCache owner;
    public final boolean shouldCache;

    public ImageLoadTask(final ImageCache owner, final String key, final boolean shouldCache, final ImageCallback callback) {
        this.owner = owner;
        this.key = key;
        this.shouldCache = shouldCache;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127600).isSupported) {
            return;
        }

        LiveUtils.appendAndDebug(LiveUtils.newBuilder("load kfimage, key name is "), this.key, "a");
        final KFImage image = ImageCache.loadImage(owner, this.key);
        // A failed load ends the task quietly, and the callback is never called for this key.
        if (image == null) {
            return;
        }

        // The image goes into the cache before the callback is posted, so a fetch made from inside
        // the callback finds it unless it has already been evicted.
        if (this.shouldCache) {
            this.owner.memoryCache.put(this.key, image);
        }
        MainThreadExecutor.runOnMain(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127599).isSupported) {
                    return;
                }
                ImageLoadTask task = ImageLoadTask.this;
                task.callback.onImageLoaded(image, task.key);
            }
        });
    }
}
