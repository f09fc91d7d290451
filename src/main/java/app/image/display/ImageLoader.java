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
import g.j.f.c.e;
import g.j.j.f.c;
import g.j.j.f.d;
import g.j.j.k.f;

import java.util.List;

/**
 * Loads a UrlModel into a RemoteImageView, trying its URL list one entry at a time.
 */
public class ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the state for one load: the target view, the URL cursor, and the reused request,
     * builder and controller.
     */
    public static final class ImageRequest {

        public static ChangeQuickRedirect changeQuickRedirect;
        public RemoteImageView imageView;
        public UrlModel model;
        public ImageLoadCallback callback;
        public g.j.f.h.a controller;
        public int width;
        public int height;

        /**
         * Index of the next URL to try. It only grows, so each URL is attempted at most once per
         * request.
         */
        public int urlIndex = 0;
        /**
         * Gates starting an animation after load. Without it, animated images stay paused.
         */
        public boolean autoPlay = true;
        public g.j.f.a.a.d controllerBuilder;
        public g.j.j.r.c[] requests;
        // Starts animations once loaded and falls back to the next URL on failure.
        public e<f> listener = new e() {
            // Set only when the load delivered a non-null Animatable. Cleared on every other
            // event, so animation starts only for animated results.
            public boolean hasAnimation = false;
            @Override
            public void a(String id) {
                hasAnimation = false;
            }

            @Override
            public void c(String id, Object imageInfo) {
                hasAnimation = false;
            }

            @Override
            public void b(String id, Object info) {
            }

            @Override
            public void f(String id, Throwable throwable) {
            }

            @Override
            public void e(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 132713).isSupported) {
                    return;
                }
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
            public void d(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 132714).isSupported) {
                    return;
                }
                // Callers must pass a GifEmojiAnimationCallback here or null. Any other
                // ImageLoadCallback fails on this cast.
                if (callback != null) {
                    ((GifEmojiAnimationCallback)callback).onLoadFail();
                }
                // A failure moves on to the next URL. Once the list is exhausted, the URL passed
                // on is null.
                loadNextUrl();
                hasAnimation = false;
            }

            private void startAnimationImmediately() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132712).isSupported) return;
                if (imageView.getController() != null && hasAnimation) {
                    Animatable a = imageView.getController().g();
                    // Skips animations that are already running, so a repeated success event does
                    // not restart playback.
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
            // Post-increment means the first call reads index 0 and leaves the cursor at 1 for the
            // next failure.
            String url = getNextUri(urls, urlIndex++);
            g.j.j.r.c[] finalRequests = getRequest(url);
            // The builder is created once and then reused. Later calls only replace its request
            // array.
            if (controllerBuilder == null) {
                g.j.f.c.b builder = Fresco.newDraweeControllerBuilder();
                builder.k = true;
                builder.n = imageView.getController();
                builder.g(finalRequests);
                g.j.f.a.a.d pipelineBuilder = (g.j.f.a.a.d) builder;
                pipelineBuilder.h = listener;
                controllerBuilder = pipelineBuilder;
            }
            controllerBuilder.g(finalRequests);
            // The controller is built once, from the URL used on the first call. Later calls set
            // the same controller again.
            if (controller == null) {
                g.j.f.c.b uriBuilder = Fresco.newDraweeControllerBuilder().a(Uri.parse(url));
                uriBuilder.k = true;
                uriBuilder.j = true;
                controller = uriBuilder.b();
            }
            imageView.setController(controller);
        }

        private String getNextUri(List<String> images, int idx) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{images, idx}, this, changeQuickRedirect, false, 132717);
            if (result.isSupported) return (String) result.result;
            // Returns null for a null or empty list, or when the index is past the end. For
            // example, with 2 URLs, index 2 yields null.
            return CollectionUtils.isEmpty(images) || idx >= images.size() ? null : images.get(idx);
        }

        private g.j.j.r.c[] getRequest(String finalUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{finalUrl}, this, changeQuickRedirect, false, 132716);
            if (result.isSupported) return (g.j.j.r.c[]) result.result;
            // The request array is built only on the first call, from the URL given then, and is
            // returned unchanged afterwards.
            if (requests == null) {
                d imageBuilder = new d();
                imageBuilder.a(Bitmap.Config.ARGB_8888);
                imageBuilder.e = false;
                c imageRequestConfig = new c(imageBuilder);
                g.j.j.r.d requestBuilder = g.j.j.r.d.d(Uri.parse(finalUrl));
                requestBuilder.f = imageRequestConfig;
                // A fixed size is applied only when both dimensions are positive. load passes 0
                // and 0, so it never sets one.
                if (height > 0 && width > 0) {
                    g.j.j.f.f fixedSize = new g.j.j.f.f(width, height);
                    requestBuilder.d = fixedSize;
                }
                g.j.j.r.c request = requestBuilder.a();
                requests = new g.j.j.r.c[] {request};
            }
            return requests;
        }

    }

    /**
     * Loads at the natural size and starts animations as soon as they are ready.
     */
    public static void load(final RemoteImageView imageView, final UrlModel model, final ImageLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{imageView, model, callback}, null, changeQuickRedirect, true, 132718).isSupported) return;
        loadImageInternal(imageView, model, 0, 0, callback, true);
    }

    private static void loadImageInternal(final RemoteImageView imageView, final UrlModel model, final int width, final int height, final ImageLoadCallback callback, final boolean playAnimationImmediately) {
        if (PatchProxy.proxy(new Object[]{imageView, model, Integer.valueOf(width), Integer.valueOf(height), callback, Byte.valueOf(playAnimationImmediately ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132719).isSupported) return;
        // Does nothing when the model has neither a URL list nor a URI.
        if (CollectionUtils.isEmpty(model.getUrlList()) && TextUtils.isEmpty(model.getUri())) return;
        ImageRequest loader = new ImageRequest(imageView, model, width, height, callback);
        loader.autoPlay = playAnimationImmediately;
        loader.loadNextUrl();
    }

}
