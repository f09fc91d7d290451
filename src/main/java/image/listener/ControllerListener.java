/*
 * Receives the lifecycle events of one image load, identified by Uri: start, intermediate results
 * or failures, final result or failure, and release.
 */
package image.listener;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import com.facebook.imagepipeline.image.ImageInfo;

public interface ControllerListener {

    /**
     * 图片开始加载列调用
     */
    void onStart(Uri uri, View view);

    /**
     * Intermediate events carry no View, unlike start, failure and final events.
     */
    void onIntermediateImageSet(Uri uri, ImageInfo abTestDialog);

    void onIntermediateImageFailed(Uri uri, Throwable throwable);

    /**
     * 图片加载失败
     */
    void onFailure(Uri uri, View view, Throwable throwable);

    /**
     * 最终结果回调
     */
    void onFinalImageSet(Uri uri, View view, ImageInfo abTestDialog, Animatable animatable);

    void onRelease(Uri uri);

}
