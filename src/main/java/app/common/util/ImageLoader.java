/*
 * Loads images through the Fresco pipeline into drawee views, or fetches them as bitmaps or as a
 * byte stream for callers without a view. Most display entry points funnel into
 * displayModelInternal, which turns an ImageModel's urls into ordered fallback ImageRequests via
 * buildRequestArray, optionally resizes them, adjusts the view's hierarchy and accessibility, and
 * attaches an ImageControllerListener. That listener forwards load events to an
 * ImageLoader2.ImageLoadListener and records finished models in TaskQueue. Bitmap fetches deliver
 * results through runOnMainThread, and ImageBuilder gathers display options before one display
 * call. Nearly every method first asks PatchProxy.proxy and, when it reports the call as
 * supported, uses that result instead of its own body.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.setting.CoreSettingKeys;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.common.util.request.RequestBatch;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageLoader {
    /**
     * Passed to each PatchProxy.proxy call in this class; the integer beside it in each call
     * separates one method's check from another's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Wraps the url in an ImageModel through genBy and returns a builder whose options start at
     * the defaults set in the ImageBuilder constructor.
     */
    public static ImageBuilder buildFromUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, (Object) null, changeQuickRedirect, true, 9285);
        if (result.isSupported) {
            return (ImageBuilder) result.result;
        }
        ImageModel model = ImageModel.genBy(url);

        return createBuilder(model);
    }

    /**
     * Passes -1 sizes, so no resize is requested until displayModelInternal, with reuse true,
     * substitutes the view's measured size.
     */
    @Deprecated
    public static void displayModel(HSImageView imageView, ImageModel imageModel) {
        displayModelWithDrawable(imageView, imageModel, null, -1, -1, null, null, false);
    }

    @Deprecated
    public static void displayModelWithPlaceholder(HSImageView imageView, ImageModel imageModel, int placeholder) {
        // A placeholder id of zero or below gives a null drawable, in which case the view's
        // hierarchy is left untouched.
        displayModelWithDrawable(imageView, imageModel, loadResourceDrawable(placeholder), -1, -1, null, null, false);
    }

    @Deprecated
    public static void displayModelSized(HSImageView imageView, ImageModel imageModel, int width, int height) {
        displayModelWithDrawable(imageView, imageModel, null, width, height, null, null, false);
    }

    /**
     * Builds one request for the url, resized only when both dimensions are positive, and hands it
     * to fetchBitmaps; the callback result arrives on the main thread.
     */
    public static void loadBitmapFromUrl(String uri, int width, int height, ImageLoader2.BitmapCallback callback) {
        if (PatchProxy.proxy(new Object[]{uri, new Integer(width), new Integer(height), callback}, (Object) null, changeQuickRedirect, true, 9260).isSupported) {
            return;
        }
        // Example: 200 by 100 gives ResizeOptions(200, 100), while 200 by 0 gives null and the
        // image decodes at full size.
        ResizeOptions resize = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
        ArrayList requests = new ArrayList<>();
        Uri parsedUri = Uri.parse(uri);
        ImageRequest request = null;
        // A separate PatchProxy check, with its own number, can supply the request in place of the
        // builder steps below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parsedUri, resize}, (Object) null, changeQuickRedirect, true, 9280);
        if (result.isSupported) {
            request = (ImageRequest) result.result;
        } else if (parsedUri != null) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(parsedUri);
            if (resize != null) {
                builder.setResizeOptions(resize);
            }
            request = builder.build();
        }
        if (request != null) {
            requests.add(request);
        }

        // When no request was built the array is empty, and fetchBitmaps then returns without ever
        // calling callback.
        fetchBitmaps((ImageRequest[]) requests.toArray(new ImageRequest[requests.size()]), callback);
    }

    @Deprecated
    public static void displayModelWithListener(HSImageView imageView, ImageModel imageModel, int width, int height, ImageLoader2.ImageLoadListener listener) {
        displayModelWithDrawable(imageView, imageModel, null, width, height, null, listener, false);
    }

    /**
     * Unlike the deprecated helpers, this passes reuse false and a fade of 0, so negative sizes
     * are not replaced by the measured size and the image is not resized.
     */
    public static void displayModelWithFlags(HSImageView imageView, ImageModel imageModel, int width, int height, boolean draw565RgbEnabled) {
        if (PatchProxy.proxy(new Object[]{imageView, imageModel, new Integer(width), new Integer(height), Byte.valueOf(draw565RgbEnabled ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 9251).isSupported) {
            return;
        }
        // The second check uses the argument list of the internal call, so either check can take
        // over on its own.
        if (!PatchProxy.proxy(new Object[]{imageView, imageModel, new Integer(0), new Integer(width), new Integer(height), Byte.valueOf(draw565RgbEnabled ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 9273).isSupported) {
            // loadResourceDrawable(0) is always null, so no placeholder or fade duration is
            // applied here.
            displayModelInternal(imageView, imageModel, loadResourceDrawable(0), 0, width, height, null, null, false, draw565RgbEnabled, false);
        }
    }

    @Deprecated
    public static void displayModelWithCallback(HSImageView imageView, ImageModel imageModel, ImageLoader2.ImageLoadListener listener) {
        displayModelWithDrawable(imageView, imageModel, null, -1, -1, null, listener, false);
    }

    /**
     * The reuse flag is forwarded unchanged; with reuse true and no size given, the view's
     * measured size becomes the resize target.
     */
    public static void displayModelWithCallbackFlag(HSImageView imageView, ImageModel imageModel, ImageLoader2.ImageLoadListener listener, boolean reuse) {
        if (PatchProxy.proxy(new Object[]{imageView, imageModel, listener, Byte.valueOf(reuse ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 9246).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{imageView, imageModel, null, new Integer(-1), new Integer(-1), null, listener, Byte.valueOf((byte) 0), Byte.valueOf(reuse ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 9257).isSupported) {
            displayModelInternal(imageView, imageModel, null, 300, -1, -1, null, listener, false, false, reuse);
        }
    }

    @Deprecated
    public static void displayModelWithProcessor(HSImageView imageView, ImageModel imageModel, Postprocessor processor) {
        displayModelWithDrawable(imageView, imageModel, null, -1, -1, processor, null, false);
    }

    @Deprecated
    public static void setUrlImage(HSImageView imageView, String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            ImageRequest request = builder.build();
            imageView.setImageURI(request.getSourceUri());
        }
    }

    /**
     * Sets the request itself on the view, so resize options survive; they are added only when
     * both width and height are positive.
     */
    public static void setUrlImageSized(HSImageView imageView, String url, int width, int height) {
        if (PatchProxy.proxy(new Object[]{imageView, url, new Integer(width), new Integer(height)}, (Object) null, changeQuickRedirect, true, 9265).isSupported) {
            return;
        }
        if (imageView != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            ImageRequest request = builder.build();
            imageView.setImageRequest(request);
        }
    }

    @Deprecated
    public static void setUrlImageWithProcessor(HSImageView imageView, String url, Postprocessor processor) {
        if (imageView != null && !TextUtils.isEmpty(url) && processor != null) {
            Uri uri = Uri.parse(url);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            builder.setPostprocessor(processor);
            ImageRequest request = builder.build();
            PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it rather than build a new one from
            // scratch.
            draweeBuilder.setOldController(imageView.getController());
            draweeBuilder.setFirstAvailableImageRequests(new ImageRequest[]{request});
            PipelineDraweeControllerBuilder pipelineBuilder = draweeBuilder;
            imageView.setImageURI(request.getSourceUri());
            // The controller set here carries the postprocessed request and replaces whatever
            // setImageURI installed just above.
            imageView.setController(pipelineBuilder.build());
        }
    }

    /**
     * Every url of the model becomes a request, but fetchBitmaps fetches only the first of them.
     */
    public static void loadBitmapFromModel(ImageModel imageModel, int width, int height, boolean draw565RgbEnabled, ImageLoader2.BitmapCallback callback) {
        if (!PatchProxy.proxy(new Object[]{imageModel, new Integer(width), new Integer(height), Byte.valueOf(draw565RgbEnabled ? (byte) 1 : (byte) 0), callback}, (Object) null, changeQuickRedirect, true, 9279).isSupported) {
            ResizeOptions resize = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
            ImageRequest[] requests = buildRequestArray(imageModel, resize, null, draw565RgbEnabled);
            fetchBitmaps(requests, callback);
        }
    }

    /**
     * Decodes requests[0] and reports once per result through callback on the main thread; a null
     * or empty array returns silently.
     */
    public static void fetchBitmaps(final ImageRequest[] requests, final ImageLoader2.BitmapCallback callback) {
        if (!PatchProxy.proxy(new Object[]{requests, callback}, (Object) null, changeQuickRedirect, true, 9267).isSupported && requests != null && requests.length != 0) {
            // Only the first request is fetched, so later urls are not tried as fallbacks here.
            final DataSource<CloseableReference<CloseableImage>> dataSource = ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(requests[0], null);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    if (!PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9236).isSupported) {
                        if (dataSource != null) {
                            dataSource.close();
                        }

                        if (callback != null) {
                            runOnMainThread(() -> {
                                callback.onFailure((Exception) null);
                            });
                        }

                    }
                }

                @Override
                public void onNewResultImpl(final Bitmap bitmap) {
                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 9239).isSupported) {
                        // An unfinished source, such as one giving an intermediate result, or a
                        // null bitmap is reported as success with a null bitmap rather than as
                        // failure.
                        if (dataSource.isFinished() && bitmap != null) {
                            // the pipeline recycles its bitmap, so hand a copy to the main thread
                            final Bitmap btp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                            runOnMainThread(() -> {
                                if (callback != null) {
                                    callback.onSuccess(btp);
                                }
                            });
                        } else if (callback != null) {
                            runOnMainThread(() -> {
                                callback.onSuccess((Bitmap) null);
                            });
                        }

                        // The source is closed after the first result of either kind, so later
                        // results are not delivered.
                        dataSource.close();
                    }
                }
            }, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * Requires a view and at least one url; unlike displayModelInternal it sets no resize,
     * listener, placeholder or accessibility state, and always autoplays animations.
     */
    public static void setModelImage(HSImageView imageView, ImageModel imageModel) {
        if (!PatchProxy.proxy(new Object[]{imageView, imageModel}, (Object) null, changeQuickRedirect, true, 9247).isSupported) {
            if (imageView != null && imageModel != null && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
                ImageRequest[] imageRequests = buildRequests(imageModel, (ResizeOptions) null, null);
                if (imageRequests != null && imageRequests.length != 0) {
                    PipelineDraweeControllerBuilder draweeBuilder = Fresco.newDraweeControllerBuilder();
                    draweeBuilder.setOldController(imageView.getController());
                    draweeBuilder.setFirstAvailableImageRequests(imageRequests);
                    PipelineDraweeControllerBuilder builder = draweeBuilder;
                    builder.setAutoPlayAnimations(true);
                    imageView.setController(builder.build());
                }
            }
        }
    }

    public static void setLocalImage(HSImageView imageView, String localPath) {
        if (!PatchProxy.proxy(new Object[]{imageView, localPath}, (Object) null, changeQuickRedirect, true, 9269).isSupported) {
            if (imageView != null && !TextUtils.isEmpty(localPath)) {
                if (!localPath.startsWith("file://")) {
                    localPath = "file://" + localPath;
                }

                Uri uri = Uri.parse(localPath);
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                ImageRequest request = builder.build();
                imageView.setImageURI(request.getSourceUri());
            }
        }
    }

    /**
     * Loads a drawable resource through the pipeline rather than directly, with no resize.
     */
    public static void setResourceImage(HSImageView imageView, int resId) {
        if (!PatchProxy.proxy(new Object[]{imageView, new Integer(resId)}, (Object) null, changeQuickRedirect, true, 9264).isSupported) {
            if (imageView == null) {
                return;
            }

            imageView.setImageURI(ImageRequestBuilder.newBuilderWithResourceId(resId).build().getSourceUri());
        }
    }

    /**
     * Sets the full request on the view so the resize options, added only for two positive sizes,
     * reach the pipeline.
     */
    public static void setResourceImageSized(HSImageView imageView, int resId, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{imageView, new Integer(resId), new Integer(width), new Integer(height)}, (Object) null, changeQuickRedirect, true, 9268).isSupported) {
            if (imageView == null) {
                return;
            }
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithResourceId(resId);
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }

            imageView.setImageRequest(builder.build());
        }
    }

    /**
     * Goes through displayModelWithDrawable, so reuse is true and negative sizes fall back to the
     * measured view size.
     */
    public static void setImageSized(HSImageView imageView, ImageModel imageModel, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{imageView, imageModel, new Integer(width), new Integer(height)}, (Object) null, changeQuickRedirect, true, 9282).isSupported) {
            displayModelWithDrawable(imageView, imageModel, null, width, height, null, null, false);
        }
    }

    @Deprecated
    public static void setUrlImageSimple(SimpleDraweeView draweeView, String url) {
        if (draweeView != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            ImageRequest request = builder.build();
            draweeView.setImageURI(request.getSourceUri());
        }
    }

    /**
     * Ids of zero or below give null, which callers use to mean no placeholder; other ids are
     * resolved through the context from ScreenUtils2.
     */
    public static Drawable loadResourceDrawable(int resId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, (Object) null, changeQuickRedirect, true, 9259);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        return resId <= 0 ? null : ScreenUtils2.getContext().getResources().getDrawable(resId);
    }

    @Deprecated
    public static void displayModelInternal(SimpleDraweeView draweeView, ImageModel imageModel, Drawable placeholder, int fadeDuration, int width, int height, Postprocessor processor, ImageLoader2.ImageLoadListener callback, boolean autoPlay, boolean draw565RgbEnabled, boolean reuse) {
        if (draweeView != null && imageModel != null && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
            // Example: reuse true, width -1, and a view measured at 300 by 150 gives
            // ResizeOptions(300, 150); an unmeasured view reports 0, so no resize is set.
            if (reuse && (width < 0 || height < 0)) {
                width = draweeView.getMeasuredWidth();
                height = draweeView.getMeasuredHeight();
            }

            ResizeOptions sizeFix = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
            ImageRequest[] requests = buildRequestArray(imageModel, sizeFix, processor, draw565RgbEnabled);
            // An empty array, for instance when every url is empty, leaves the view's current
            // controller and hierarchy as they are.
            if (requests != null && requests.length != 0) {
                PipelineDraweeControllerBuilder e = Fresco.newDraweeControllerBuilder();
                e.setOldController(draweeView.getController());
                e.setFirstAvailableImageRequests(requests);
                PipelineDraweeControllerBuilder builder = e;
                if (autoPlay) {
                    builder.setAutoPlayAnimations(true);
                }

                // Fade duration and placeholder are applied only together, so a null placeholder
                // keeps the view's current fade setting.
                if (placeholder != null) {
                    // A freshly built hierarchy also gets CENTER_CROP for the placeholder; the
                    // existing-hierarchy branch keeps that hierarchy's own scale type.
                    if (draweeView.getHierarchy() == null) {
                        GenericDraweeHierarchyBuilder hb = new GenericDraweeHierarchyBuilder(draweeView.getContext().getResources());
                        hb.setFadeDuration(fadeDuration);
                        hb.setPlaceholderImage(placeholder);
                        hb.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                        draweeView.setHierarchy(hb.build());
                    } else {
                        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                        hierarchy.setFadeDuration(fadeDuration);
                        hierarchy.setPlaceholderImage(placeholder);
                        draweeView.setHierarchy(hierarchy);
                    }
                }

                // Attached on every call, even when callback is null, because the listener also
                // marks the model as loaded.
                builder.setControllerListener(new ImageControllerListener(imageModel, callback));
                draweeView.setController(builder.build());
                // Value 2 hides the view from accessibility services when there is no alternative
                // text; otherwise value 1 and focusability let the text be announced.
                if (imageModel.getImageContent() == null || TextUtils.isEmpty(imageModel.getImageContent().alternativeText)) {
                    draweeView.setImportantForAccessibility(2);
                } else {
                    draweeView.setFocusable(true);
                    draweeView.setImportantForAccessibility(1);

                    AccessibilityUtils.setAccessibilityText(draweeView, imageModel.getImageContent().alternativeText);
                }

            }
        }
    }

    @Deprecated
    public static void displayModelWithDrawable(SimpleDraweeView draweeView, ImageModel imageModel, Drawable placeholder, int width, int height, Postprocessor processor, ImageLoader2.ImageLoadListener callback, boolean autoPlay) {
        displayModelInternal(draweeView, imageModel, placeholder, 300, width, height, processor, callback, autoPlay, false, true);
    }

    /**
     * The only difference from displayModelWithCallback is the caller-chosen autoPlay flag for
     * animated images.
     */
    public static void displayModelWithCallbackAndFlag(HSImageView imageView, ImageModel imageModel, ImageLoader2.ImageLoadListener callback, boolean autoPlay) {
        if (!PatchProxy.proxy(new Object[]{imageView, imageModel, callback, Byte.valueOf(autoPlay ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 9262).isSupported) {
            displayModelWithDrawable(imageView, imageModel, null, -1, -1, null, callback, autoPlay);
        }
    }

    /**
     * Shows the model cropped around focusPoint; negative sizes always fall back to the measured
     * view size, with no reuse flag involved.
     */
    public static void displayModelWithFocus(SimpleDraweeView draweeView, ImageModel imageModel, int width, int height, PointF focusPoint) {
        if (!PatchProxy.proxy(new Object[]{draweeView, imageModel, new Integer(width), new Integer(height), focusPoint}, (Object) null, changeQuickRedirect, true, 9256).isSupported && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
            if (width < 0 || height < 0) {
                width = draweeView.getMeasuredWidth();
                height = draweeView.getMeasuredHeight();
            }

            ResizeOptions sizeFix = width > 0 && height > 0 ? new ResizeOptions(width, height) : null;
            boolean draw565RgbEnabled = false;
            ImageRequest[] requests = buildRequestArray(imageModel, sizeFix, null, draw565RgbEnabled);
            if (requests != null && requests.length != 0) {
                PipelineDraweeControllerBuilder e = Fresco.newDraweeControllerBuilder();
                e.setOldController(draweeView.getController());
                e.setFirstAvailableImageRequests(requests);
                // FOCUS_CROP is set only when a new hierarchy is built; an existing hierarchy gets
                // just the focus point and keeps its scale type.
                if (draweeView.getHierarchy() == null) {
                    GenericDraweeHierarchyBuilder hb = new GenericDraweeHierarchyBuilder(draweeView.getContext().getResources());
                    hb.setActualImageFocusPoint(focusPoint);
                    hb.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
                    draweeView.setHierarchy(hb.build());
                } else {
                    GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                    hierarchy.setActualImageFocusPoint(focusPoint);
                    draweeView.setHierarchy(hierarchy);
                }

                // A null listener still lets ImageControllerListener mark the model loaded and
                // notify TaskQueue.
                e.setControllerListener(new ImageControllerListener(imageModel, null));
                draweeView.setController(e.build());
                if (imageModel.getImageContent() == null || TextUtils.isEmpty(imageModel.getImageContent().alternativeText)) {
                    draweeView.setImportantForAccessibility(2);
                } else {
                    draweeView.setFocusable(true);
                    draweeView.setImportantForAccessibility(1);

                    AccessibilityUtils.setAccessibilityText(draweeView, imageModel.getImageContent().alternativeText);
                }

            }
        }
    }

    /**
     * Same as buildRequestArray with RGB565 off.
     */
    public static ImageRequest[] buildRequests(ImageModel imageModel, ResizeOptions sizeFix, Postprocessor processor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageModel, sizeFix, processor}, (Object) null, changeQuickRedirect, true, 9249);
        return result.isSupported ? (ImageRequest[]) result.result : buildRequestArray(imageModel, sizeFix, processor, false);
    }

    /**
     * Builds one request per non-empty url, in the model's order, each sharing the given
     * postprocessor and resize options.
     */
    public static ImageRequest[] buildRequestArray(ImageModel imageModel, ResizeOptions resizeOptions, Postprocessor processor, boolean draw565RgbEnabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageModel, resizeOptions, processor, Byte.valueOf(draw565RgbEnabled ? (byte) 1 : (byte) 0)}, (Object) null, changeQuickRedirect, true, 9274);
        if (result.isSupported) {
            return (ImageRequest[]) result.result;
        } else if (imageModel != null && imageModel.getUrls() != null && imageModel.getUrls().size() != 0) {
            ArrayList requests = new ArrayList();
            RequestBatch requestBatch = new RequestBatch();
            Iterator iterator = imageModel.getUrls().iterator();

            while (iterator.hasNext()) {
                String urlString = (String) iterator.next();
                // Example: urls ["", "b"] give a one-element array holding the request for "b".
                if (!StringUtils.isEmpty(urlString)) {
                    Uri uri = Uri.parse(urlString);
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
                    if (processor != null) {
                        builder.setPostprocessor(processor);
                    }

                    if (resizeOptions != null) {
                        builder.setResizeOptions(resizeOptions);
                    }

                    requestBatch.add(builder);
                    ImageRequest request = builder.build();
                    requests.add(request);
                }
            }

            // The body never returns null; a null model, no urls or only empty urls all give an
            // empty array.
            return requests.size() == 0 ? new ImageRequest[0] : (ImageRequest[]) requests.toArray(new ImageRequest[requests.size()]);
        } else {
            return new ImageRequest[0];
        }
    }

    /**
     * Warms the bitmap cache from the first url only; a null context or model, or an empty url
     * list, does nothing.
     */
    public static void prefetch(Context context, ImageModel imageModel) {
        if (!PatchProxy.proxy(new Object[]{context, imageModel}, (Object) null, changeQuickRedirect, true, 9275).isSupported) {
            if (context != null && imageModel != null) {
                if (!Lists.isEmpty(imageModel.getUrls())) {
                    String url = (String) imageModel.getUrls().get(0);
                    ImageRequest request = ImageRequest.fromUri(url);
                    Fresco.getImagePipeline().prefetchToBitmapCache(request, context);
                }
            }
        }
    }

    /**
     * Decodes the url with progressive rendering on and passes results to the caller's subscriber,
     * which runs on the delivering thread and owns any bitmap handling.
     */
    public static void prefetchBitmap(String uri, BaseBitmapDataSubscriber subscriber) {
        if (!PatchProxy.proxy(new Object[]{uri, subscriber}, (Object) null, changeQuickRedirect, true, 9255).isSupported) {
            if (uri != null) {
                Uri u = Uri.parse(uri);
                // A second PatchProxy check takes the parsed uri and can replace the fetch below.
                if (!PatchProxy.proxy(new Object[]{u, subscriber}, (Object) null, changeQuickRedirect, true, 9270).isSupported && u != null) {
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(u);
                    builder.setProgressiveRenderingEnabled(true);
                    ImageRequest request = builder.build();
                    Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(subscriber, CallerThreadExecutor.getInstance());
                }
            }
        }
    }

    /**
     * Returns a stream at once, before any bytes exist; a read on it blocks until the fetch writes
     * or closes the pipe, so it should not be read on the thread the fetch needs.
     */
    public static InputStream openImageStream(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, (Object) null, changeQuickRedirect, true, 9253);
        if (result.isSupported) {
            return (InputStream) result.result;
        } else {
            // the encoded image bytes are written into the pipe once the fetch completes
            final PipedOutputStream pipeOut = new PipedOutputStream();

            InputStream pipedInputStream;
            try {
                // Connecting the input to the output here is what lets bytes written by the
                // subscriber appear to the caller's reads.
                pipedInputStream = new PipedInputStream(pipeOut);
            } catch (IOException e) {
                // Null is returned only when the pipe cannot be connected.
                return null;
            }

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            // The subscriber runs on the AsyncTask pool, so its write can block there until the
            // caller reads from the other end.
            Fresco.getImagePipeline().fetchEncodedImage(request, null).subscribe(new DataSubscriber<CloseableReference<PooledByteBuffer>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFailure(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    if (!PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9234).isSupported) {
                        try {
                            pipeOut.close();
                        } catch (IOException ignored) {
                        } finally {
                            dataSource.close();
                        }

                    }
                }

                @Override
                public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                }

                @Override
                public void onCancellation(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    if (!PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9235).isSupported) {
                        try {
                            pipeOut.close();
                        } catch (IOException ignored) {
                        } finally {
                            dataSource.close();
                        }

                    }
                }

                @Override
                public void onNewResult(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                    if (!PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 9233).isSupported) {
                        CloseableReference<PooledByteBuffer> reference = dataSource.getResult();
                        if (reference != null) {
                            PooledByteBuffer resultBuffer = reference.get();
                            int size = resultBuffer.size();
                            byte[] imageBuffer = new byte[size];
                            resultBuffer.read(0, imageBuffer, 0, size);

                            try {
                                // Closing right after the single write marks end of stream, so the
                                // reader gets exactly the encoded bytes and then -1.
                                pipeOut.write(imageBuffer);
                                pipeOut.close();
                            } catch (IOException ignored) {
                            } finally {
                                // The pooled reference and source are released even when the write
                                // fails.
                                CloseableReference.closeSafely(reference);
                                dataSource.close();
                            }
                        }

                    }
                }
            }, AsyncTask.THREAD_POOL_EXECUTOR);
            return pipedInputStream;
        }
    }

    /**
     * Builders are created only here or directly, and each starts unsized, without placeholder and
     * with the settings-driven RGB565 default.
     */
    public static ImageBuilder createBuilder(ImageModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, (Object) null, changeQuickRedirect, true, 9286);
        return result.isSupported ? (ImageBuilder) result.result : new ImageBuilder(model);
    }

    /**
     * Always posts, even when already on the main thread, so the runnable runs after the current
     * main-thread work; two separate PatchProxy checks can take over.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (!PatchProxy.proxy(new Object[]{runnable}, (Object) null, changeQuickRedirect, true, 9258).isSupported) {
            if (!PatchProxy.proxy(new Object[]{runnable}, (Object) null, changeQuickRedirect, true, 9278).isSupported) {
                MAIN_HANDLER.post(runnable);
            }
        }
    }

    /**
     * Holds display options set by the caller and applies them all in one displayModelInternal
     * call.
     */
    public static class ImageBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ImageModel model;
        public Drawable placeholder;
        /**
         * -1 means unsized; with cacheEnabled true the measured view size is used instead.
         */
        public int width;
        public int height;
        public Postprocessor processor;
        public ImageLoader2.ImageLoadListener listener;
        public boolean autoPlay;
        /**
         * Its default comes from the ENABLE_IMAGE_DEFAULT_565 setting when the builder is
         * constructed.
         */
        public boolean useRgb565;
        /**
         * Passed as the reuse argument of displayModelInternal, so it controls the measured-size
         * fallback.
         */
        public boolean cacheEnabled;

        public ImageBuilder(ImageModel model) {
            this.placeholder = null;
            this.width = -1;
            this.height = -1;
            this.processor = null;
            this.listener = null;
            this.autoPlay = false;
            this.cacheEnabled = true;
            this.useRgb565 = (Boolean) CoreSettingKeys.ENABLE_IMAGE_DEFAULT_565.getValue();
            this.model = model;
        }

        public void display(HSImageView imageView) {
            if (!PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 9241).isSupported) {
                // Fade is fixed at 300 ms for builder-driven displays.
                ImageLoader.displayModelInternal(imageView, model, placeholder, 300, width, height, processor, listener, autoPlay, useRgb565, cacheEnabled);
            }
        }
    }

    /**
     * Bridges Fresco controller events to an optional ImageLoadListener for one model; the model
     * is reported back on every forwarded event.
     */
    public static class ImageControllerListener implements ControllerListener<ImageInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageLoader2.ImageLoadListener listener;
        public ImageModel model;

        public ImageControllerListener(ImageModel model, ImageLoader2.ImageLoadListener listener) {
            this.model = model;
            this.listener = listener;
        }

        @Override
        public void onRelease(String id) {
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            if (!PatchProxy.proxy(new Object[]{id, callerContext}, this, changeQuickRedirect, false, 9243).isSupported) {
                if (listener != null) {
                    listener.onLoadStart(model);
                }

            }
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (!PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 9245).isSupported) {
                if (listener != null) {
                    listener.onLoadFailed(model, new RuntimeException(throwable));
                }

            }
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            ImageInfo info = imageInfo;
            if (!PatchProxy.proxy(new Object[]{id, info, animatable}, this, changeQuickRedirect, false, 9244).isSupported) {
                TaskQueue queue = TaskQueue.instance;
                ImageModel checkedModel = model;
                // true when any of the model's urls is already known to the queue
                boolean remove = false;
                // TaskQueue's own PatchProxy check can supply the answer in place of the scan
                // below.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{checkedModel}, queue, TaskQueue.changeQuickRedirect, false, 9293);
                if (result.isSupported) {
                    remove = (Boolean) result.result;
                } else if (checkedModel != null && !Lists.isEmpty(checkedModel.getUrls())) {
                    // The url scan runs under queue.lock so it sees a consistent queue while other
                    // threads change it.
                    synchronized (queue.lock) {
                        Iterator<String> urlIterator = checkedModel.getUrls().iterator();
                        while (urlIterator.hasNext()) {
                            if (queue.queue.contains(urlIterator.next())) {
                                remove = true;
                                break;
                            }
                        }
                    }
                }
                // A null ImageInfo yields -1 for both sizes in the listener call.
                int width = info != null ? info.getWidth() : -1;
                int height = info != null ? info.getHeight() : -1;
                if (model != null) {
                    TaskQueue executedQueue = TaskQueue.instance;
                    // The MarkExecutedTask runs on TaskQueue's executor, so it may finish after
                    // this method returns.
                    if (!PatchProxy.proxy(new Object[]{model}, executedQueue, TaskQueue.changeQuickRedirect, false, 9295).isSupported) {
                        List<String> urls = model.getUrls();
                        if (urls != null && !urls.isEmpty()) {
                            executedQueue.executor.execute(new MarkExecutedTask(executedQueue, urls));
                        }
                    }
                    // The model is marked loaded after its urls are handed to the executor,
                    // whether or not a listener exists.
                    model.setLoaded(true);
                }

                if (listener != null) {
                    // The remove flag reflects the queue as scanned above, before the executed
                    // task runs.
                    listener.onLoadSuccess(model, width, height, remove);
                }

            }
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
        }
    }
}
