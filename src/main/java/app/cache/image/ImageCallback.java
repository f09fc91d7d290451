/*
 * Receives a loaded KFImage together with the key that requested it.
 */
package app.cache.image;

import app.keyframes.model.KFImage;

/** 图像加载完成的回调
 */
public interface ImageCallback {
    void onImageLoaded(final KFImage image, final String key);
}
