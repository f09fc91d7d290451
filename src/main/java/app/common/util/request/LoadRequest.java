/*
 * Image loading front end: a caller starts with with(context), chains load, resize and look
 * setters that only store values in public fields, and ends with into(view). into turns the
 * sources into Fresco ImageRequests through buildRequests and then takes one of two paths by view
 * type. A SimpleDraweeView gets its hierarchy set and a new controller, while any other ImageView
 * is fed by a data source subscribed here. The static PENDING map is the only state shared between
 * requests, tying each plain view to its latest data source.
 */
package app.common.util.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bytedance.android.live.base.model.ImageModel;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.common.util.ImageLoader;
import app.common.util.ImageLoader2;

/**
 * One image load into a view, built step by step: its sources (tried in order, the next one only
 * when the one before fails), an optional resize, corner radius, border, scale type and
 * placeholder, and the listeners told of the outcome. A Fresco view gets a controller; a plain
 * ImageView gets the decoded bitmap (a newer load into the same view cancels the older one).
 */
public class LoadRequest {
    /**
     * Latest in-flight source per plain ImageView, with weak keys so a pending load does not keep
     * a view alive. It is touched from into, which handles views and so runs on the main thread,
     * and from subscriber callbacks delivered on the UI thread.
     */
    private static final Map<ImageView, DataSource<?>> PENDING = new WeakHashMap<>();

    public final Context context;
    public final List<Uri> sources = new ArrayList<>();
    /**
     * -1 means no resize; buildRequests adds ResizeOptions only when both sides are above 0, so
     * resize(0, 100) also loads at full size.
     */
    public int width = -1;
    public int height = -1;
    public int corner;
    public boolean asCircle;
    public int borderColor;
    public float borderWidth;
    public ImageView.ScaleType scaleType;
    public int placeholderResId;
    public int errorResId;
    public ImageModel imageModel;
    /** Controller listener for Fresco views (e.g. ImageLoader.ImageControllerListener). */
    public ControllerListener<ImageInfo> listener;
    public ImageLoader2.ImageLoadListener loadListener;

    private LoadRequest(Context context) {
        this.context = context;
    }

    public static LoadRequest with(Context context) {
        return new LoadRequest(context);
    }

    /**
     * Null lists, null entries and empty strings are skipped, so sources may stay empty and into
     * then reports a failure. New urls go after earlier sources, which keeps the fallback order.
     */
    public LoadRequest load(@Nullable List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                if (url != null && !url.isEmpty()) {
                    sources.add(Uri.parse(url));
                }
            }
        }
        return this;
    }

    public LoadRequest load(@Nullable String url) {
        if (url != null && !url.isEmpty()) {
            sources.add(Uri.parse(url));
        }
        return this;
    }

    public LoadRequest load(@Nullable Uri uri) {
        if (uri != null) {
            sources.add(uri);
        }
        return this;
    }

    /**
     * Turns a resource id into a resource Uri so a bundled drawable goes through the same pipeline
     * as a url.
     */
    public LoadRequest loadResource(int resId) {
        return load(UriUtil.getUriForResourceId(resId));
    }

    /** A square target size in pixels. */
    public LoadRequest resize(int size) {
        return resize(size, size);
    }

    /** A square target size in pixels, rounded. */
    public LoadRequest resize(float size) {
        // Math.round rounds half up: resize(47.5f) gives 48 x 48.
        return resize(Math.round(size), Math.round(size));
    }

    public LoadRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public LoadRequest corner(int radius) {
        this.corner = radius;
        return this;
    }

    public LoadRequest circle(boolean asCircle) {
        this.asCircle = asCircle;
        return this;
    }

    public LoadRequest border(int color, float width) {
        this.borderColor = color;
        this.borderWidth = width;
        return this;
    }

    public LoadRequest scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public LoadRequest placeholder(int resId) {
        this.placeholderResId = resId;
        return this;
    }

    /** The image shown when loading fails. */
    public LoadRequest error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public LoadRequest listener(ImageLoader2.ImageLoadListener listener) {
        this.loadListener = listener;
        return this;
    }

    /**
     * Makes one ImageRequest per source in insertion order, all sharing the same resize; this
     * array order is the fallback order on both view paths.
     */
    public ImageRequest[] buildRequests() {
        List<ImageRequest> requests = new ArrayList<>();
        RequestBatch batch = new RequestBatch();
        for (Uri uri : sources) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            }
            requests.add(batch.add(builder).build());
        }
        return requests.toArray(new ImageRequest[0]);
    }

    /**
     * A null view is ignored without telling any listener.
     */
    public void into(@Nullable ImageView view) {
        if (view == null) {
            return;
        }
        ImageRequest[] requests = buildRequests();
        if (view instanceof SimpleDraweeView) {
            intoDrawee((SimpleDraweeView) view, requests);
        } else {
            intoImageView(view, requests);
        }
    }

    /**
     * Circle takes precedence over corner. A border is drawn through RoundingParams, so a border
     * alone gets a zero radius: border(color, 2f) gives square corners with a 2 px border, while
     * corner(8) plus that border keeps the 8 px radius. Null means nothing is set, and the
     * hierarchy keeps its rounding.
     */
    private RoundingParams roundingParams() {
        RoundingParams params = null;
        if (asCircle) {
            params = RoundingParams.asCircle();
        } else if (corner > 0) {
            params = RoundingParams.fromCornersRadius(corner);
        }
        if (borderWidth > 0) {
            if (params == null) {
                params = RoundingParams.fromCornersRadius(0);
            }
            params.setBorder(borderColor, borderWidth);
        }
        return params;
    }

    /**
     * Settings left at their defaults (0 ids, null scale type, no rounding) are not applied, so
     * the view keeps what its layout or an earlier load set. The hierarchy is updated even when
     * there is no source.
     */
    private void intoDrawee(SimpleDraweeView view, ImageRequest[] requests) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy != null) {
            if (placeholderResId != 0) {
                hierarchy.setPlaceholderImage(placeholderResId);
            }
            if (errorResId != 0) {
                hierarchy.setFailureImage(errorResId);
            }
            ScalingUtils.ScaleType type = toFresco(scaleType);
            if (type != null) {
                hierarchy.setActualImageScaleType(type);
            }
            RoundingParams params = roundingParams();
            if (params != null) {
                hierarchy.setRoundingParams(params);
            }
        }
        if (requests.length == 0) {
            notifyFailed(new IllegalArgumentException("no image source"));
            return;
        }
        // Passing the old controller lets Fresco reuse it; the requests are tried in array order
        // until one yields an image.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setOldController(view.getController());
        builder.setFirstAvailableImageRequests(requests);
        builder.setAutoPlayAnimations(true);
        // An explicit controller listener wins; otherwise loadListener is adapted. With neither,
        // the load reports nothing.
        if (listener != null) {
            builder.setControllerListener(listener);
        } else if (loadListener != null) {
            builder.setControllerListener(new ImageLoader.ImageControllerListener(imageModel, loadListener));
        }
        view.setController(builder.build());
    }

    private void intoImageView(final ImageView view, ImageRequest[] requests) {
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        // Closing the older source cancels it, and dropping its entry marks any late callbacks
        // from it as stale. This happens before the empty check, so a request with no source also
        // stops the older load.
        DataSource<?> previous = PENDING.remove(view);
        if (previous != null) {
            previous.close();
        }
        if (requests.length == 0) {
            notifyFailed(new IllegalArgumentException("no image source"));
            return;
        }
        // onLoadStart is sent only when there is something to load; an empty request goes straight
        // to onLoadFailed.
        if (loadListener != null) {
            loadListener.onLoadStart(imageModel);
        }
        List<Supplier<DataSource<CloseableReference<CloseableImage>>>> suppliers = new ArrayList<>();
        for (ImageRequest request : requests) {
            suppliers.add(Fresco.getImagePipeline().getDataSourceSupplier(request, null, ImageRequest.RequestLevel.FULL_FETCH));
        }
        // The combined source moves to the next supplier only when the current one fails;
        // FULL_FETCH lets a request go past the caches to the network.
        final DataSource<CloseableReference<CloseableImage>> dataSource = FirstAvailableDataSourceSupplier.create(suppliers).get();
        PENDING.put(view, dataSource);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // Identity check against the map: a result from a load that a newer into replaced
                // is dropped, so the view shows only its latest request.
                if (PENDING.get(view) != dataSource) {
                    return;
                }
                PENDING.remove(view);
                if (bitmap == null) {
                    notifyFailed(new IllegalStateException("no bitmap"));
                    return;
                }
                // The pipeline recycles its bitmap once this returns: the view gets a copy.
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                Bitmap copy = bitmap.copy(config, false);
                view.setImageDrawable(toDrawable(view, copy));
                if (loadListener != null) {
                    loadListener.onLoadSuccess(imageModel, copy.getWidth(), copy.getHeight(), false);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                // Removed only while it is still this load's entry, so a newer load's entry for
                // the same view stays.
                if (PENDING.get(view) == dataSource) {
                    PENDING.remove(view);
                }
                if (errorResId != 0) {
                    view.setImageResource(errorResId);
                }
                Throwable cause = source.getFailureCause();
                // The cause may be any Throwable or null; anything that is not an Exception is
                // wrapped, so onLoadFailed always receives an Exception.
                notifyFailed(cause instanceof Exception ? (Exception) cause : new RuntimeException(cause));
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * No circle and no positive corner gives a plain BitmapDrawable. Otherwise a
     * RoundedBitmapDrawable is used, circular when asCircle is set, else with the corner radius in
     * pixels.
     */
    private Drawable toDrawable(ImageView view, Bitmap bitmap) {
        if (!asCircle && corner <= 0) {
            return new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap);
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
        if (asCircle) {
            drawable.setCircular(true);
        } else {
            drawable.setCornerRadius(corner);
        }
        return drawable;
    }

    private void notifyFailed(Exception e) {
        if (loadListener != null) {
            loadListener.onLoadFailed(imageModel, e);
        }
    }

    /**
     * MATRIX falls to the default and, like null, yields null, which leaves the hierarchy's scale
     * type as it was.
     */
    @Nullable
    private static ScalingUtils.ScaleType toFresco(@Nullable ImageView.ScaleType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case CENTER:
                return ScalingUtils.ScaleType.CENTER;
            case CENTER_CROP:
                return ScalingUtils.ScaleType.CENTER_CROP;
            case CENTER_INSIDE:
                return ScalingUtils.ScaleType.CENTER_INSIDE;
            case FIT_CENTER:
                return ScalingUtils.ScaleType.FIT_CENTER;
            case FIT_START:
                return ScalingUtils.ScaleType.FIT_START;
            case FIT_END:
                return ScalingUtils.ScaleType.FIT_END;
            case FIT_XY:
                return ScalingUtils.ScaleType.FIT_XY;
            default:
                return null;
        }
    }
}
