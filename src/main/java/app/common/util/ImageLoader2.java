package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

import app.common.util.request.LoadRequest;

/**
 * Loads images into image views (Fresco views or plain ImageViews) through LoadRequest, and the
 * callbacks the loaders report to.
 */
public class ImageLoader2 {

    /** Told of one image load: started, then loaded (with its size) or failed. */
    public interface ImageLoadListener {
        void onLoadStart(ImageModel model);

        /** loadedBefore: one of the model's urls had been loaded already. */
        void onLoadSuccess(ImageModel model, int width, int height, boolean loadedBefore);

        void onLoadFailed(ImageModel model, Exception e);
    }

    /** Receives a decoded bitmap (a copy the receiver owns), or the failure. */
    public interface BitmapCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure(Exception e);
    }

    /** False for a missing context and for an activity (also behind wrappers) that is closing. */
    public static boolean isContextValid(@Nullable Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                Activity activity = (Activity) current;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return context != null;
    }

    /** The model's non-empty urls, in order (empty for a missing model). */
    public static List<String> getImageSource(@Nullable ImageModel model) {
        List<String> urls = new ArrayList<>();
        if (model != null && model.getUrls() != null) {
            for (String url : model.getUrls()) {
                if (url != null && !url.isEmpty()) {
                    urls.add(url);
                }
            }
        }
        return urls;
    }

    public static void loadResource(@Nullable ImageView view, int resId, int width, int height) {
        if (view == null || !isContextValid(view.getContext())) {
            return;
        }
        LoadRequest.with(view.getContext()).loadResource(resId).resize(width, height).into(view);
    }

    public static void loadImage(@Nullable ImageView view, @Nullable ImageModel model) {
        loadImageWithSize(view, model, -1, -1, 0, null);
    }

    /** width/height of 0 or less load at the image's own size; corner of 0 or less: square. */
    public static void loadImageWithSize(@Nullable ImageView view, @Nullable ImageModel model, int width, int height,
                                         int corner, @Nullable ImageLoadListener listener) {
        if (view == null || model == null || !isContextValid(view.getContext())) {
            return;
        }
        LoadRequest request = LoadRequest.with(view.getContext()).load(getImageSource(model)).resize(width, height).corner(corner);
        request.imageModel = model;
        request.listener(listener).into(view);
    }

    public static void loadImageWithPlaceholder(@Nullable ImageView view, @Nullable ImageModel model, int placeholderResId) {
        if (view == null || !isContextValid(view.getContext())) {
            return;
        }
        LoadRequest request = LoadRequest.with(view.getContext()).load(getImageSource(model)).placeholder(placeholderResId);
        request.imageModel = model;
        request.into(view);
    }

    /**
     * A framed image (an avatar): placeholder while loading, a border of borderColor and
     * borderWidth pixels, round when asCircle.
     */
    public static void loadImageScaled(@Nullable ImageView view, @Nullable ImageModel model, int width, int height,
                                       int placeholderResId, int borderColor, float borderWidth, boolean asCircle,
                                       @Nullable ImageLoadListener listener) {
        if (view == null || !isContextValid(view.getContext())) {
            return;
        }
        LoadRequest request = LoadRequest.with(view.getContext()).load(getImageSource(model)).resize(width, height)
                .placeholder(placeholderResId).border(borderColor, borderWidth).circle(asCircle);
        request.imageModel = model;
        request.listener(listener).into(view);
    }
}
