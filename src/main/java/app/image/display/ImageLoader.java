/*
 * Loads a remote image described by a UrlModel into a RemoteImageView with the Fresco pipeline,
 * trying the model's URL list one entry at a time. The static load entry point builds an
 * ImageRequest and calls its loadNextUrl, which turns the URL at the current cursor into a
 * pipeline request and installs a controller built from a builder kept on that ImageRequest. The
 * request's listener drives the rest: a failed load calls loadNextUrl again for the following URL,
 * and a final image that is animatable is started and reported to the callback. Each method first
 * offers its call to PatchProxy and returns early when the result reports isSupported.
 */
package app.image.display;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import app.comment.emoji.GifEmojiAnimationCallback;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.List;

public class ImageLoader {
    /**
     * Redirect hook passed to the PatchProxy.proxy calls in load and loadImageInternal; when the
     * result reports isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the state for one load: the target view, the URL cursor and the reused builder.
     */
    public static final class ImageRequest {

        /**
         * Redirect hook consulted by the instance methods of ImageRequest and by its anonymous
         * listener.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public RemoteImageView imageView;
        public UrlModel model;
        public ImageLoadCallback callback;
        public int width;
        public int height;

        /**
         * Cursor into the model's URL list that loadNextUrl reads and then advances, so the first
         * call loads index 0 and the next call loads index 1.
         */
        public int urlIndex = 0;
        /**
         * Gates only the listener's manual start of an animation; loadImageInternal sets it from
         * playAnimationImmediately.
         */
        public boolean autoPlay = true;
        /**
         * Created on the first loadNextUrl and reused by later ones, so the listener and the
         * view's old controller are attached to it only once.
         */
        public com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder;
        // Starts animations once loaded and falls back to the next URL on failure.
        public ControllerListener<ImageInfo> listener = new ControllerListener() {
            // True only between a final image that carries an Animatable and the next submit,
            // release or failure; startAnimationImmediately checks it before starting anything.
            public boolean hasAnimation = false;
            @Override
            public void onRelease(String id) {
                hasAnimation = false;
            }

            @Override
            public void onSubmit(String id, Object imageInfo) {
                hasAnimation = false;
            }

            @Override
            public void onIntermediateImageSet(String id, Object info) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 132713).isSupported) {
                    return;
                }
                // A static image has no Animatable, so there is nothing to start and the success
                // callback is not invoked.
                if (animatable == null) {
                    hasAnimation = false;
                    return;
                }
                hasAnimation = true;
                startAnimationImmediately();
                if (callback != null) {
                    ((GifEmojiAnimationCallback)callback).onLoadSucceed();
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 132714).isSupported) {
                    return;
                }
                if (callback != null) {
                    ((GifEmojiAnimationCallback)callback).onLoadFail();
                }
                // A failure moves on to the next URL. Once the list is exhausted, nothing more is
                // loaded.
                loadNextUrl();
                hasAnimation = false;
            }

            private void startAnimationImmediately() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132712).isSupported) return;
                // Both a controller on the view and the animation flag are required, and the
                // animatable is read from that controller rather than taken from the listener
                // argument.
                if (imageView.getController() != null && hasAnimation) {
                    Animatable a = imageView.getController().getAnimatable();
                    // An animation that is already running is left alone, and autoPlay set to
                    // false leaves it stopped.
                    if (a != null && !a.isRunning() && autoPlay) {
                        a.start();
                    }
                }
            }
        };

        public ImageRequest(RemoteImageView imageView, UrlModel model, int width, int height, ImageLoadCallback callback) {
            this.imageView = imageView;
            this.model = model;
            this.width = width;
            this.height = height;
            this.callback = callback;
        }

        public void loadNextUrl() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132715).isSupported) return;
            List<String> urls = model.getUrlList();
            // Post-increment means the lookup uses the old index: with three URLs, successive
            // calls use 0, 1 and 2, and a fourth call asks for index 3 and gets null.
            String url = getNextUri(urls, urlIndex++);
            // With no URL left, or an empty list, the current controller stays on the view and no
            // further request is made.
            if (url == null) return;
            com.facebook.imagepipeline.request.ImageRequest[] finalRequests = getRequest(url);
            if (controllerBuilder == null) {
                com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setAutoPlayAnimations(true);
                // The view's existing controller is handed to the builder for reuse; this happens
                // only when the builder is first made.
                builder.setOldController(imageView.getController());
                builder.setFirstAvailableImageRequests(finalRequests);
                com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder pipelineBuilder = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) builder;
                pipelineBuilder.setControllerListener(listener);
                controllerBuilder = pipelineBuilder;
            }
            // Runs on every call so that a reused builder points at the new URL rather than at the
            // one that failed.
            controllerBuilder.setFirstAvailableImageRequests(finalRequests);
            // The controller is rebuilt on every call from the shared builder, so it carries the
            // listener and the current URL's request array.
            controllerBuilder.setTapToRetryEnabled(true);
            imageView.setController(controllerBuilder.build());
        }

        private String getNextUri(List<String> images, int idx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{images, idx}, this, changeQuickRedirect, false, 132717);
            if (result.isSupported) return (String) result.result;
            // Returns null for an empty list or an index past the end; the index cannot be
            // negative because urlIndex starts at 0 and only grows.
            return CollectionUtils.isEmpty(images) || idx >= images.size() ? null : images.get(idx);
        }

        private com.facebook.imagepipeline.request.ImageRequest[] getRequest(String finalUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{finalUrl}, this, changeQuickRedirect, false, 132716);
            if (result.isSupported) return (com.facebook.imagepipeline.request.ImageRequest[]) result.result;
            // A new request array is built from the given URL on every call.
            ImageDecodeOptionsBuilder imageBuilder = new ImageDecodeOptionsBuilder();
            // ARGB_8888 uses four bytes per pixel, and decodeAllFrames set to false does not ask
            // the decoder to decode every frame of an animated image in advance.
            imageBuilder.setBitmapConfig(Bitmap.Config.ARGB_8888);
            imageBuilder.setDecodeAllFrames(false);
            ImageDecodeOptions imageRequestConfig = new ImageDecodeOptions(imageBuilder);
            com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(finalUrl));
            requestBuilder.setImageDecodeOptions(imageRequestConfig);
            // Resizing applies only when both sizes are positive: load passes 0 and 0, so no
            // resize is set, and a width of 100 with a height of 0 also loads at full size.
            if (height > 0 && width > 0) {
                com.facebook.imagepipeline.common.ResizeOptions fixedSize = new com.facebook.imagepipeline.common.ResizeOptions(width, height);
                requestBuilder.setResizeOptions(fixedSize);
            }
            com.facebook.imagepipeline.request.ImageRequest request = requestBuilder.build();
            // With a one-element array, setFirstAvailableImageRequests has a single candidate, so
            // falling back to another URL happens through onFailure instead.
            return new com.facebook.imagepipeline.request.ImageRequest[] {request};
        }

    }

    public static void load(final RemoteImageView imageView, final UrlModel model, final ImageLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{imageView, model, callback}, null, changeQuickRedirect, true, 132718).isSupported) return;
        // A width and height of 0 skip resizing, and true lets the listener start animations.
        loadImageInternal(imageView, model, 0, 0, callback, true);
    }

    private static void loadImageInternal(final RemoteImageView imageView, final UrlModel model, final int width, final int height, final ImageLoadCallback callback, final boolean playAnimationImmediately) {
        if (PatchProxy.proxy(new Object[]{imageView, model, Integer.valueOf(width), Integer.valueOf(height), callback, Byte.valueOf(playAnimationImmediately ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132719).isSupported) return;
        // The load is skipped only when both the URL list and the single URI are empty; a model
        // with only a URI still gets an ImageRequest, but loadNextUrl reads just the list and
        // finds nothing to load.
        if (CollectionUtils.isEmpty(model.getUrlList()) && TextUtils.isEmpty(model.getUri())) return;
        // A fresh ImageRequest is made on each call, so its URL cursor and builder start over for
        // each load.
        ImageRequest loader = new ImageRequest(imageView, model, width, height, callback);
        loader.autoPlay = playAnimationImmediately;
        // Starts the first attempt; later URLs are tried only from the listener's onFailure.
        loader.loadNextUrl();
    }

}
