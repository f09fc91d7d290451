package image.listener;

import android.graphics.Bitmap;

/**
 * download bitmap callback
 */
public interface BitmapResultCallback {
    /**
     * load start
     */
    void onStart();

    /**
     * Progress change event
     *
     * @param progress the progress
     */
    void onProgress(float progress);

    /**
     * 加载成功
     *
     * @param image the bitmap
     */
    void onResult(Bitmap image);

    /**
     * 加载失败
     *
     * @param t the throwable
     */
    void onFailure(Throwable t);
}
