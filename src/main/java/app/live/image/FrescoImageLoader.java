/*
 * Answers the live room's image requests through Fresco. getUrl turns an image model into the path
 * of a file already in Fresco's main disk cache. loadImage prefetches a url into that cache so
 * that a later getUrl can find it. loadLegacyImage loads a bitmap through the common image loader
 * and reports to the callback on the main thread. getUrl and loadImage return at once, with no
 * result, until Fresco is initialized.
 */
package app.live.image;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;

import app.core.ServiceLocator;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The ImageLoader service over Fresco's pipeline; it registers itself when made.
 */
public class FrescoImageLoader implements ImageLoader {

    public FrescoImageLoader() {
        ServiceLocator.register(ImageLoader.class, this);
    }

    @Override
    public String getUrl(ImageModel model) {
        if (model == null || model.getUrls() == null || !Fresco.hasBeenInitialized()) {
            return null;
        }
        // Tries the urls in order and returns the first one cached as a file: with urls "", a and
        // b where only b is cached, the empty one is skipped, a finds no file resource and b's
        // path is returned.
        for (String url : model.getUrls()) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null);
            BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(key);
            if (resource instanceof FileBinaryResource) {
                return ((FileBinaryResource) resource).getFile().getPath();
            }
        }
        return null;
    }

    @Override
    public void loadLegacyImage(ImageModel model, LoadCallback callback) {
        app.common.image.ImageLoader.loadBitmap(model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (callback != null) {
                        callback.onSuccess(bitmap);
                    }
                }, error -> {
                    if (callback != null) {
                        callback.onFailure(new LoadResult(error));
                    }
                });
    }

    @Override
    public void loadImage(String url, Listener listener) {
        if (TextUtils.isEmpty(url) || !Fresco.hasBeenInitialized()) {
            return;
        }
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null);
    }
}
