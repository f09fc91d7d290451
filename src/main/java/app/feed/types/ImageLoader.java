/*
 * Loads images into RemoteImageView widgets through the Fresco pipeline, from a drawable resource
 * id, a single URL string, or a UrlModel holding a list of fallback URLs. Model-based loads go
 * through resolveModel, then buildRequests, which turns every non-empty URL into an RGB_565
 * request. A controller then tries those requests in order, and createControllerListener wraps it
 * to record the submit time, schedule an ImageLoadReporter on success and log failures while a
 * network is available. Every public method first calls PatchProxy.proxy and, when the result
 * reports isSupported, skips its own body or returns that result instead. Helpers also query the
 * main disk cache and start a prefetch at one index of a request array.
 */
package app.feed.types;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import app.common.thread.MainThreadExecutor;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.datasource.DataSubscriber;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.cache.common.CacheKey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageLoader {
    /**
     * Passed to every PatchProxy.proxy call made by the outer class's static methods; the nested
     * CacheDataItem has its own field of the same name for its instance callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadResId(RemoteImageView remoteImageView, int i) {
        // Builds a request only to get the resource's source Uri, then lets the view load it by
        // URI; a null view is ignored without error.
        if (!PatchProxy.proxy(new Object[]{remoteImageView, new Integer(i)}, null, changeQuickRedirect, true, 127977).isSupported && remoteImageView != null) {
            remoteImageView.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(i).build().getSourceUri());
        }
    }

    /**
     * Unlike loadResId, this builds a full controller so decode options and an optional resize
     * apply; both sizes must be positive, e.g. (120, 0) loads with no resize.
     */
    public static void loadResIdWithSize(RemoteImageView remoteImageView, int i, int width, int height) {
        ResizeOptions resizeOptions = null;
        if (!PatchProxy.proxy(new Object[]{remoteImageView, new Integer(i), new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 127993).isSupported && remoteImageView != null) {
            ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
            // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory but
            // dropping alpha.
            decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            decodeOptionsBuilder.setDecodePreviewFrame(false);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithResourceId(i);
            requestBuilder.setImageDecodeOptions(new ImageDecodeOptions(decodeOptionsBuilder));
            if (width > 0 && height > 0) {
                resizeOptions = new ResizeOptions(width, height);
            }
            if (resizeOptions != null) {
                requestBuilder.setResizeOptions(resizeOptions);
            }
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            // Handing over the view's current controller lets Fresco reuse it for the new request.
            builder.setOldController(remoteImageView.getController());
            builder.setImageRequest(requestBuilder.build());
            remoteImageView.setController(builder.build());
        }
    }

    /**
     * The -1 sizes fail the positive-size check downstream, so no resize or postprocessor is
     * applied.
     */
    public static void loadModel(RemoteImageView remoteImageView, UrlModel urlModel) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, urlModel}, null, changeQuickRedirect, true, 127978).isSupported) {
            loadModelWithRequestListener(remoteImageView, urlModel, -1, -1, null);
        }
    }

    public static void loadModelWithSize(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, urlModel, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 127986).isSupported) {
            loadModelWithRequestListener(remoteImageView, urlModel, width, height, null);
        }
    }

    /**
     * The parameter named requestListener is a Postprocessor applied to the bitmap of every
     * fallback request. Nothing is loaded when the view is null, the model resolves to null, or
     * its URL list is null or empty; the view then keeps what it already shows.
     */
    public static void loadModelWithRequestListener(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height, Postprocessor requestListener) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, new Integer(width), new Integer(height), requestListener}, null, changeQuickRedirect, true, 127984).isSupported) {
            return;
        }
        UrlModel resolveModel = resolveModel(urlModel);
        if (remoteImageView != null && resolveModel != null && resolveModel.getUrlList() != null && resolveModel.getUrlList().size() != 0) {
            String uri = resolveModel.getUri();
            // Models whose uri contains ".gif" are skipped with only a log line; a null uri does
            // not block the load, because the requests come from the URL list, not from the uri.
            if (uri == null || !uri.contains(".gif")) {
                // Resize applies only when both sizes are positive; e.g. 200 by 0 passes null.
                ImageRequest[] buildRequests = buildRequests(resolveModel, (width <= 0 || height <= 0) ? null : new ResizeOptions(width, height), requestListener);
                // An empty array results when every URL in the list is empty; the view is then
                // left untouched.
                if (buildRequests != null && buildRequests.length != 0) {
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                    builder.setOldController(remoteImageView.getController());
                    // First-available requests try each URL in list order and display the first
                    // one that succeeds.
                    builder.setFirstAvailableImageRequests(buildRequests);
                    // Failure logging is given the first request's Uri, whichever fallback
                    // actually failed, plus the application context when the view has a context,
                    // else null.
                    builder.setControllerListener(createControllerListener(null, buildRequests[0].getSourceUri(), remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null, resolveModel));
                    remoteImageView.setController(builder.build());
                    return;
                }
                return;
            }
            Logger.d("GIF_IMAGE", "skip gif image process");
        }
    }

    /**
     * Same flow as loadModelWithRequestListener but with no resize or postprocessor; instead the
     * caller's listener receives every callback through the wrapper.
     */
    public static void loadModelWithControllerListener(RemoteImageView remoteImageView, UrlModel urlModel, ControllerListener<ImageInfo> listener) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, listener}, null, changeQuickRedirect, true, 127998).isSupported) {
            return;
        }
        UrlModel resolveModel = resolveModel(urlModel);
        if (remoteImageView != null && resolveModel != null && resolveModel.getUrlList() != null && resolveModel.getUrlList().size() != 0) {
            String uri = resolveModel.getUri();
            if (uri == null || !uri.contains(".gif")) {
                ImageRequest[] buildRequests = buildRequests(resolveModel, null, null);
                if (buildRequests != null && buildRequests.length != 0) {
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                    builder.setOldController(remoteImageView.getController());
                    builder.setFirstAvailableImageRequests(buildRequests);
                    builder.setControllerListener(createControllerListener(listener, buildRequests[0].getSourceUri(), remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null, resolveModel));
                    remoteImageView.setController(builder.build());
                    return;
                }
                return;
            }
            Logger.d("GIF_IMAGE", "skip gif image process");
        }
    }

    public static void loadUrl(RemoteImageView remoteImageView, String str) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, str}, null, changeQuickRedirect, true, 127989).isSupported) {
            // The -1 sizes mean no resize is applied.
            loadUrlWithSize(remoteImageView, str, -1, -1);
        }
    }

    public static void loadUrlWithSize(RemoteImageView remoteImageView, String str, int width, int height) {
        ResizeOptions resizeOptions = null;
        if (!PatchProxy.proxy(new Object[]{remoteImageView, str, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 127994).isSupported && remoteImageView != null) {
            // A second PatchProxy query, taking only the URL, can substitute the string before it
            // is used, much as resolveModel does for models.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 127985);
            if (result.isSupported) {
                str = (String) result.result;
            }
            // Null or empty URLs show the default avatar drawable rather than clearing the view.
            if (TextUtils.isEmpty(str)) {
                loadResId(remoteImageView, R.drawable.ic_img_signin_defaultavatar);
            } else if (str == null || !str.contains(".gif")) {
                if (width > 0 && height > 0) {
                    resizeOptions = new ResizeOptions(width, height);
                }
                // Unlike buildRequests, this request keeps default decode options and gets no
                // controller listener, so no load time or failure is reported for it.
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
                if (resizeOptions != null) {
                    requestBuilder.setResizeOptions(resizeOptions);
                }
                ImageRequest request = requestBuilder.build();
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setOldController(remoteImageView.getController());
                builder.setImageRequest(request);
                remoteImageView.setController(builder.build());
            } else {
                Logger.d("GIF_IMAGE", "skip gif image process");
            }
        }
    }

    /**
     * On its own path this returns an empty array rather than null when the model resolves to
     * null, has no URL list, or contains only empty entries; otherwise one request per non-empty
     * URL, in list order. Callers that already resolved the model pass it through resolveModel a
     * second time here.
     */
    public static ImageRequest[] buildRequests(UrlModel urlModel, ResizeOptions resizeOptions, Postprocessor requestListener) {
        List<String> urlList;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel, resizeOptions, requestListener}, null, changeQuickRedirect, true, 127983);
        if (result.isSupported) {
            return (ImageRequest[]) result.result;
        }
        UrlModel resolveModel = resolveModel(urlModel);
        if (resolveModel == null || (urlList = resolveModel.getUrlList()) == null || urlList.size() == 0) {
            return new ImageRequest[0];
        }
        List arrayList = new ArrayList();
        for (String str : resolveModel.getUrlList()) {
            if (!StringUtils.isEmpty(str)) {
                // Decode options are rebuilt for each URL, but every request gets the same
                // settings: RGB_565 and no preview frame.
                ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
                decodeOptionsBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
                decodeOptionsBuilder.setDecodePreviewFrame(false);
                ImageDecodeOptions decodeOptions = new ImageDecodeOptions(decodeOptionsBuilder);
                ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(str));
                requestBuilder.setImageDecodeOptions(decodeOptions);
                // The same Postprocessor and ResizeOptions instances are shared by all requests in
                // the array.
                if (requestListener != null) {
                    requestBuilder.setPostprocessor(requestListener);
                }
                if (resizeOptions != null) {
                    requestBuilder.setResizeOptions(resizeOptions);
                }
                arrayList.add(requestBuilder.build());
            }
        }
        // Covers a list such as ["", ""] that is non-empty yet yields no requests.
        if (arrayList.size() == 0) {
            return new ImageRequest[0];
        }
        return (ImageRequest[]) arrayList.toArray(new ImageRequest[arrayList.size()]);
    }

    /**
     * Wraps an optional caller listener so each callback is forwarded to it when it is non-null,
     * while the CacheDataItem base keeps the submit state. The uri, context and urlModel are
     * captured only for success reporting and failure logging.
     */
    public static ControllerListener<ImageInfo> createControllerListener(final ControllerListener<ImageInfo> listener, final Uri uri, final Context context, final UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, uri, context, urlModel}, null, changeQuickRedirect, true, 127980);
        if (!result.isSupported) {
            // The anonymous subclass supplies every ControllerListener callback; the abstract base
            // only adds fields.
            return new CacheDataItem() {
                @Override
                public void onRelease(String str) {
                    if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 127964).isSupported) {
                        if (listener != null) {
                            listener.onRelease(str);
                        }
                    }
                }

                @Override
                public void onSubmit(String str, Object obj) {
                    if (!PatchProxy.proxy(new Object[]{str, obj}, this, changeQuickRedirect, false, 127966).isSupported) {
                        // Overwrites the timestamp set at construction, so lastLoadTime reflects
                        // the latest submit rather than when the listener was built; the model is
                        // stored alongside it.
                        this.lastLoadTime = System.currentTimeMillis();
                        this.lastUrlModel = urlModel;
                        if (listener != null) {
                            listener.onSubmit(str, obj);
                        }
                    }
                }

                @Override
                public void onFinalImageSet(String str, ImageInfo imageInfo, Animatable animatable) {
                    if (!PatchProxy.proxy(new Object[]{str, imageInfo, animatable}, this, changeQuickRedirect, false, 127967).isSupported) {
                        if (listener != null) {
                            listener.onFinalImageSet(str, imageInfo, animatable);
                        }
                        // The reporter receives this listener, and with it lastLoadTime and
                        // lastUrlModel, and is scheduled on MainThreadExecutor only after the
                        // caller's callback has run.
                        MainThreadExecutor.execute(new ImageLoadReporter(this));
                    }
                }

                @Override
                public void onIntermediateImageSet(String str, ImageInfo imageInfo) {
                    if (!PatchProxy.proxy(new Object[]{str, imageInfo}, this, changeQuickRedirect, false, 127969).isSupported && listener != null) {
                        // Intermediate images are only forwarded and never trigger reporting.
                        listener.onIntermediateImageSet(str, imageInfo);
                    }
                }

                @Override
                public void onFailure(String str, Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{str, throwable}, this, changeQuickRedirect, false, 127968).isSupported) {
                        if (listener != null) {
                            listener.onFailure(str, throwable);
                        }
                        // The caller has already been told of the failure; the log and error-rate
                        // entries are sent only when a network is available.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("errorDesc", throwable.toString());
                                // This is the first request's Uri captured at creation, which can
                                // differ from the fallback URL that actually failed.
                                jSONObject.put("url", uri.toString());
                                if (context != null) {
                                    jSONObject.put("networkType", NetworkUtils.getNetworkAccessType(context));
                                }
                                // An exception while building or sending this log is only printed.
                                TerminalMonitor.monitorCommonLog("aweme_image_load_log", "image_error", jSONObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Sent outside the try block, so the error-rate entry goes out even
                            // when the log above failed, carrying whatever fields were added
                            // before the exception.
                            TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 1, jSONObject);
                        }
                    }
                }

                @Override
                public void onIntermediateImageFailed(String str, Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{str, throwable}, this, changeQuickRedirect, false, 127965).isSupported && listener != null) {
                        // Intermediate failures are forwarded but not logged, unlike final
                        // failures.
                        listener.onIntermediateImageFailed(str, throwable);
                    }
                }
            };
        }
        // When PatchProxy supplies a listener it is returned as is, and none of the wrapping above
        // applies.
        return (ControllerListener<ImageInfo>) result.result;
    }

    /** Returns the first URL of the model whose image is already in the disk cache, or an empty string. */
    public static String getFirstBitmapUrl(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 127981);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Checks run in order: a null model, then the external storage state; each of these,
        // including an exception while reading the state, yields "".
        if (urlModel == null) {
            return "";
        }
        try {
            // No cached URL is reported unless the external storage state is exactly "mounted".
            if (!Environment.getExternalStorageState().equals("mounted")) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        List<String> urlList = urlModel.getUrlList();
        if (urlList != null && !urlList.isEmpty()) {
            int size = urlList.size();
            // Scans in list order, so with [a, b] both cached it returns a; entries are parsed
            // without an emptiness check.
            for (int i = 0; i < size; i++) {
                if (isDownloaded(Uri.parse(urlList.get(i)))) {
                    return urlList.get(i);
                }
            }
        }
        return "";
    }

    public static boolean isDownloaded(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 127990);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        // A default request is built from the Uri only to derive its encoded cache key; the main
        // disk cache is the only cache asked, not the memory caches.
        ImageRequest request = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        return ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey);
    }

    public static boolean prefetchRequest(ImagePipeline pipeline, ImageRequest[] requests, int i, DataSubscriber<CloseableReference<CloseableImage>> subscriber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pipeline, requests, new Integer(i), subscriber}, null, changeQuickRedirect, true, 127996);
        if (!result.isSupported) {
            // Only requests[i] is fetched and true returned; an index at or past the end returns
            // false without fetching, letting a caller step through fallbacks by index until
            // false. The requests array must be non-null and i non-negative.
            if (i >= requests.length) {
                return false;
            }
            // Fetches the decoded image rather than only the encoded bytes, with a null caller
            // context; CallerThreadExecutor delivers results to the subscriber on whichever thread
            // produces them.
            pipeline.fetchDecodedImage(requests[i], null).subscribe(subscriber, CallerThreadExecutor.getInstance());
            return true;
        }
        return (Boolean) result.result;
    }

    /** Controller listener that remembers the model and the time of its latest submit. */
    public abstract static class CacheDataItem implements ControllerListener<ImageInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null until the first onSubmit stores the model.
         */
        public UrlModel lastUrlModel;
        /**
         * Set when the listener is created and overwritten by each onSubmit, so it keeps the
         * creation time if no submit occurs.
         */
        public long lastLoadTime = System.currentTimeMillis();
    }

    public interface ImageCallback {
    }

    public static UrlModel resolveModel(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 127982);
        // Returns the PatchProxy replacement when one is supported, else the given model
        // unchanged, null included; both model loaders and buildRequests route through it, but
        // getFirstBitmapUrl does not.
        return result.isSupported ? (UrlModel) result.result : urlModel;
    }
}
