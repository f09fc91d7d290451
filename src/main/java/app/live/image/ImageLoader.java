package app.live.image;

import android.graphics.Bitmap;

import com.bytedance.android.live.base.model.ImageModel;

import app.live.Marker;

/**
 * The live room's image service, got from ServiceLocator: the local file of an image that is
 * already cached, and bitmap loads that report back through a callback.
 */
public interface ImageLoader extends Marker {

    /** Path of the cached file of the model's first cached url, or null when none is local yet. */
    String getUrl(ImageModel model);

    void loadLegacyImage(ImageModel model, LoadCallback callback);

    /** Fetches the url into the cache, so that a later getUrl finds it. */
    void loadImage(String url, Listener listener);

    interface LoadCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(LoadResult result);
    }

    interface Listener {
    }

    class LoadResult {
        public final Throwable error;

        public LoadResult(Throwable error) {
            this.error = error;
        }
    }
}
