/*
 * Builds Fresco image requests from an ImageModel's URL list and either shows the result in a view
 * or delivers a Bitmap. Most public methods pass straight through to ImageLoader2,
 * app.common.util.ImageLoader or LoadRequest. The rest build ImageRequest arrays with
 * buildRequests or buildSizedRequests, one request per non-empty URL in list order, and feed them
 * to a first-available controller or data source, so a failing URL falls back to the next.
 * fetchBitmap and loadBitmapObservable wrap that data source in an RxJava Observable that emits a
 * copied Bitmap. loadBackground fetches encoded bytes for ImageSubscriber to decode. The
 * nine-patch helpers rescale a bitmap together with its chunk, so stretch areas and padding keep
 * matching the new pixel size.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.concurrent.TTExecutors;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.FirstAvailableDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.common.util.ImageLoader2;
import app.common.util.ScreenUtils2;
import app.common.util.request.LoadRequest;
import app.common.util.request.RequestBatch;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that build Fresco requests from an ImageModel's URL list and hand views to
 * ImageLoader2 or app.common.util.ImageLoader. The class holds no state.
 */
public class ImageLoader {

    /**
     * 图片加载回调
     */
    public interface BitmapCallback {
        /**
         * Receives the decoded bitmap once loading has finished.
         */
        void onSuccess(@NonNull Bitmap bitmap);

        /**
         * ImageSubscriber calls this with a RuntimeException, wrapping the decode error when there
         * is one.
         */
        void onFailure(Exception exception);
    }

    /**
     * Pairs a nine-patch drawable with its padding Rect, the two values that createScaledNinePatch
     * and parseNinePatchPadding produce.
     */
    public interface NinePatchCallback {
        void onSuccess(@NonNull NinePatchDrawable ninePatchDrawable, Rect padding);

        void onFailure(Exception exception);
    }

    /**
     * 加载资源中的图片
     *
     * @param imageView 需要显示的imageview
     * @param resId     资源id
     */
    public static void showResource(@NonNull final ImageView imageView,
                                    @DrawableRes int resId) {
        ImageLoader2.loadResource(imageView, resId, -1, -1);
    }

    public static void showResized(ImageView imageView,
                                   @DrawableRes int resId,
                                   int width,
                                   int height) {
        ImageLoader2.loadResource(imageView, resId, width, height);
    }

    /**
     * 使用默认配置加载bitmap
     *
     * @param imageView 需要显示的imageview
     * @param imageModel bitmap来源model
     */
    public static void showModel(@Nullable final ImageView imageView,
                                 @Nullable final ImageModel imageModel) {
        // A null view or model is forwarded unchanged, so ImageLoader2.loadImage decides what
        // happens with it.
        ImageLoader2.loadImage(imageView, imageModel);
    }

    /** Shows the picture at {@code url} in the view; a blank url shows nothing. */
    public static void loadUrl(@Nullable ImageView imageView, @Nullable String url) {
        // A null or empty url returns before any model is built, so the view is left exactly as it
        // was.
        if (imageView == null || url == null || url.isEmpty()) {
            return;
        }
        // The model's URL list holds only this url, so there is no fallback URL to try if it
        // fails.
        showModel(imageView, new ImageModel(url, java.util.Collections.singletonList(url)));
    }

    public static void showModelWithCorner(@NonNull ImageView imageView,
                                           @Nullable ImageModel imageModel,
                                           int corner) {
        // Width and height go in as 0 with the caller's corner, while showModelSized below passes
        // the caller's size with corner 0.
        ImageLoader2.loadImageWithSize(imageView, imageModel, 0, 0, corner, null);
    }

    public static void showModelSized(ImageView imageView,
                                      ImageModel imageModel,
                                      int width,
                                      int height) {
        ImageLoader2.loadImageWithSize(imageView, imageModel, width, height, 0, null);
    }

    public static void showModelSizedCorner(ImageView imageView,
                                            ImageModel imageModel,
                                            int width,
                                            int height,
                                            int corner) {
        ImageLoader2.loadImageWithSize(imageView, imageModel, width, height, corner, null);
    }

    public static void showModelSizedWithPlaceholder(ImageView imageView,
                                                     ImageModel imageModel,
                                                     int width,
                                                     int height,
                                                     @DrawableRes int placeholderResId) {
        ImageLoader2.loadImageScaled(imageView, imageModel, width, height, placeholderResId, 0, 0f, false, null);
    }

    public static void showModelWithListener(ImageView imageView,
                                             ImageModel imageModel,
                                             ImageLoader2.ImageLoadListener listener) {

        // Passes -1 for width, height and corner, with the listener attached to the load.
        ImageLoader2.loadImageWithSize(imageView, imageModel, -1, -1, -1, listener);
    }

    public static void showModelConditional(@NonNull HSImageView imageView,
                                            @Nullable ImageModel imageModel,
                                            @DrawableRes int defaultPlaceholderId) {
        // The setting is read on every call, so a change applies from the next load on. True
        // routes to app.common.util.ImageLoader; false goes to ImageLoader2 through
        // showModelWithDefault.
        if (LiveSettingKeys.LIVE_BLOCK_CODE_OPT.getValue()) {
            app.common.util.ImageLoader.displayModelWithPlaceholder(imageView, imageModel, defaultPlaceholderId);
        } else {
            showModelWithDefault(imageView, imageModel, defaultPlaceholderId);
        }
    }

    public static void showModelScaled(ImageView imageView,
                                       ImageModel imageModel,
                                       int width,
                                       int height,
                                       float scale,
                                       ImageLoader2.ImageLoadListener listener) {
        ImageLoader2.loadImageScaled(imageView, imageModel, 0, 0, width, height, scale, false, listener);
    }

    public static void showModelScaledFlag(ImageView imageView,
                                           ImageModel imageModel,
                                           int width,
                                           int height,
                                           float scale,
                                           boolean horizontalOrVertical,
                                           ImageLoader2.ImageLoadListener listener) {
        // Same call as showModelScaled except that horizontalOrVertical is forwarded where
        // showModelScaled fixes false.
        ImageLoader2.loadImageScaled(imageView, imageModel, 0, 0, width, height, scale, horizontalOrVertical, listener);
    }

    /**
     * Returns null when no request can be built: a null model, no URLs, or only empty URLs.
     * Callers must therefore check the result.
     */
    public static DataSource<CloseableReference<CloseableImage>> buildDataSource(@Nullable ImageModel imageModel, final int width, final int height, final boolean fromRGB565) {
        ImageRequest[] requests;
        // The sized path is taken for fromRGB565 alone or for two positive sides. For example,
        // width 100, height 0, fromRGB565 false goes to buildRequests. The same call with
        // fromRGB565 true goes to buildSizedRequests, with no resize and an RGB_565 decode config.
        if (fromRGB565 || (width > 0 && height > 0)) {
            requests = buildSizedRequests(imageModel, width, height, fromRGB565);
        } else {
            requests = buildRequests(imageModel);
        }
        if (requests == null || requests.length == 0) {
            return null;
        }

        List<Supplier<DataSource<CloseableReference<CloseableImage>>>> suppliers = new ArrayList<>();
        for (ImageRequest request : requests) {
            if (request != null) {
                // FULL_FETCH lets each request go past the caches to the network.
                Supplier<DataSource<CloseableReference<CloseableImage>>> supplier = Fresco.getImagePipeline().getDataSourceSupplier(
                        request,
                        null,
                        ImageRequest.RequestLevel.FULL_FETCH);
                suppliers.add(supplier);
            }
        }
        if (suppliers.isEmpty()) {
            return null;
        }
        // The first-available supplier starts with the first URL's source and moves to the next
        // only when one fails, so URL order is the fallback order. get() builds the combined data
        // source at once.
        return FirstAvailableDataSourceSupplier.create(suppliers).get();
    }

    /**
     * Unsized default-decode variant. With 0, 0, false it always takes the buildRequests branch.
     */
    private static DataSource<CloseableReference<CloseableImage>> buildDataSource(@Nullable ImageModel imageModel) {
        return buildDataSource(imageModel, 0, 0, false);
    }

    /**
     * Gives one plain request per URL that StringUtils.isEmpty does not reject, in list order. For
     * example, URLs ["", a, b] give two requests, for a and then b.
     */
    public static ImageRequest[] buildRequests(@Nullable ImageModel imageModel) {
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return null;
        } else {
            List<ImageRequest> requestList = new ArrayList<>();
            RequestBatch imagePipeline = new RequestBatch();
            for (String url : imageModel.getUrls()) {
                if (StringUtils.isEmpty(url)) {
                    continue;
                }
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                imagePipeline.add(builder);
                requestList.add(builder.build());
            }
            // An empty array is never returned. No usable URL gives null, which callers test for.
            return requestList.size() != 0 ? requestList.toArray(new ImageRequest[requestList.size()]) : null;
        }
    }

    /**
     * Turns the flag into a decode config: RGB_565 when set, otherwise null, which leaves the
     * decoder's default config.
     */
    private static ImageRequest[] buildSizedRequests(@Nullable ImageModel imageModel, final int width, final int height, final boolean fromRGB565) {

        if (fromRGB565) {
            return buildSizedRequests(imageModel, width, height, Bitmap.Config.RGB_565);
        } else {
            return buildSizedRequests(imageModel, width, height, null);
        }
    }

    /**
     * Filters URLs and returns null just as buildRequests does, then adds resize and decode
     * options to each request.
     */
    private static ImageRequest[] buildSizedRequests(@Nullable ImageModel imageModel, final int width, final int height, @Nullable final Bitmap.Config bitmapConfig) {
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return null;
        } else {
            List<ImageRequest> requestList = new ArrayList<>();
            RequestBatch imagePipeline = new RequestBatch();
            for (String url : imageModel.getUrls()) {
                if (StringUtils.isEmpty(url)) {
                    continue;
                }
                ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
                // Resizes only when both sides are positive, and a 0 or negative side keeps full
                // size. For example, 200 by 0 is not resized, while 200 by 100 is.
                if (width > 0 && height > 0) {
                    builder.setResizeOptions(new ResizeOptions(width, height));
                }
                if (bitmapConfig != null) {
                    ImageDecodeOptionsBuilder decodeOptionBuilder = new ImageDecodeOptionsBuilder();
                    decodeOptionBuilder.setBitmapConfig(bitmapConfig);
                    // Leaving the config out of comparisons makes decode options that differ only
                    // in bitmap config compare as equal.
                    decodeOptionBuilder.setExcludeBitmapConfigFromComparison(true);
                    builder.setImageDecodeOptions(decodeOptionBuilder.build());
                }
                // RequestBatch takes each builder last, after size and decode options, as in
                // buildRequests.
                imagePipeline.add(builder);
                requestList.add(builder.build());
            }
            return requestList.size() != 0 ? requestList.toArray(new ImageRequest[requestList.size()]) : null;
        }
    }

    /**
     * Returns null for a model without URLs. Otherwise it returns a Drawable whose content is
     * loaded by a drawee controller over the model's URLs, the first available one winning.
     */
    public static Drawable buildDrawable(@Nullable ImageModel imageModel, boolean isAutoPlay) {
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return null;
        } else {
            ImageRequest[] requests = buildRequests(imageModel);
            // Animated images autoplay whatever isAutoPlay says. The flag below only sets the fade
            // to 0, so the image appears without a fade-in.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setFirstAvailableImageRequests(requests).setAutoPlayAnimations(true).build();
            GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(ScreenUtils2.getResources2()).build();
            if (isAutoPlay) {
                draweeHierarchy.setFadeDuration(0);
            }
            // The holder joins hierarchy and controller. Its top-level drawable is what the caller
            // draws, and the image arrives in it once the controller loads.
            DraweeHolder<GenericDraweeHierarchy> drawable = DraweeHolder.create(draweeHierarchy, ScreenUtils2.getContext());
            drawable.setController(draweeController);
            return drawable.getTopLevelDrawable();
        }

    }

    /**
     * Uses scale on both axes with x and y div widening off, so divs are only scaled and
     * truncated; padding is still scaled.
     */
    @SuppressWarnings("unused")
    public static NinePatchDrawable createNinePatch(final Bitmap bitmap, final float scale) {
        return createScaledNinePatch(bitmap, scale, false, false);
    }

    /**
     * Scales the bitmap by scaleX on both axes with filtering, then scales its nine-patch chunk by
     * the same factor. Returns null when the bitmap has no chunk. scalePadding turns on widening
     * of the x divs and calibrate that of the y divs in scaleNinePatchChunk.
     */
    public static NinePatchDrawable createScaledNinePatch(final Bitmap bitmap,
                                                          final float scaleX, final boolean scalePadding, final boolean calibrate) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleX);
        // The matrix gives a bitmap of about width*scaleX by height*scaleX. For example, 40x20 at
        // 1.5 gives 60x30.
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        NinePatchDrawable ninePatch = null;

        if (bitmap.getNinePatchChunk() != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            byte[] scaledChunk = scaleNinePatchChunk(chunk, scaleX, scalePadding, calibrate);
            // Padding is read back from the scaled chunk, so it already holds the scaled values.
            Rect padding = parseNinePatchPadding(scaledChunk);
            // The scaled chunk is paired with scaledBitmap rather than the source bitmap, which is
            // why both use the same factor.
            ninePatch = new NinePatchDrawable(ScreenUtils2.getResources2(), scaledBitmap, scaledChunk, padding, null);
        }

        return ninePatch;
    }

    /**
     * Parses the padding from the nine patch chunk
     *
     * @param chunk nine patch chunk
     * @return Rect object describing padding
     */
    public static Rect parseNinePatchPadding(byte[] chunk) {
        if (chunk == null) {
            return null;
        }
        // Native byte order is used here and in scaleNinePatchChunk alike, so a chunk written
        // there reads back the same here. A chunk shorter than the fields read throws
        // BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        if (buffer.get() == 0) {
            return null;        // is not a nine patch
        }
        // After the flag byte come three bytes, for the x, y and colour counts, then two ints, for
        // the x and y div offsets. That puts padding at byte 12.
        buffer.get();            // skip
        buffer.get();            // skip
        buffer.get();            // skip
        buffer.getInt();        // skip
        buffer.getInt();        // skip
        Rect padding = new Rect();
        // Reads four ints in left, right, top, bottom order, the same order scaleNinePatchChunk
        // writes them.
        padding.left = buffer.getInt();
        padding.right = buffer.getInt();
        padding.top = buffer.getInt();
        padding.bottom = buffer.getInt();
        return padding;
    }

    /**
     * Scales NinePatch chunk
     *
     * @param chunk nine patch chunk
     * @return scaled nine patch chunk
     */
    private static byte[] scaleNinePatchChunk(byte[] chunk,
                                              final float scale,
                                              final boolean scalePadding,
                                              final boolean calibrate) {
        // Copies the chunk field by field into a new buffer of the same length. Padding and div
        // positions are scaled by truncating multiplication, while counts, offsets and colours are
        // copied unchanged. Reads and writes advance in step, so the output keeps the input's
        // layout.
        if (chunk == null) {
            return null;        // nothing to process
        }

        ByteBuffer buffer = ByteBuffer.allocate(chunk.length)
                                      .order(ByteOrder.nativeOrder());
        ByteBuffer readBuffer = ByteBuffer.wrap(chunk)
                                          .order(ByteOrder.nativeOrder());

        if (readBuffer.get() != 0) {
            // The flag is written as 1, whatever non-zero value the input held.
            buffer.put((byte) 1);
        } else {
            return null;
        }
        // Counts are copied unchanged, since scaling moves divs but never adds or removes them.
        byte xCount = readBuffer.get();
        byte yCount = readBuffer.get();
        byte colorCount = readBuffer.get();
        int[] colors = new int[colorCount];
        buffer.put(xCount);    // x stretch count
        buffer.put(yCount);    // y stretch count
        buffer.put(colorCount);    // color count
        buffer.putInt(readBuffer.getInt());        // x divs offset
        buffer.putInt(readBuffer.getInt());        // y divs offset

        // Padding is always scaled and truncated toward zero. For example, 7 at scale 0.5 becomes
        // 3, and 10 at 1.5 becomes 15.
        buffer.putInt((int) (readBuffer.getInt() *  scale));        // padding left
        buffer.putInt((int) (readBuffer.getInt() *  scale));        // padding right
        buffer.putInt((int) (readBuffer.getInt() *  scale));        // padding top
        buffer.putInt((int) (readBuffer.getInt() *  scale));        // padding bottom

        // The colours offset is copied as it is. No field changes size, so offsets into the chunk
        // stay valid.
        buffer.putInt(readBuffer.getInt());        // colors offset

        // Every div is read, as start and end pairs. scalePadding controls only the x-div widening
        // (padding above is scaled either way), and calibrate applies the same widening to the y divs.
        scaleDivs(readBuffer, buffer, xCount, scale, scalePadding);
        // The y divs follow the x divs in the chunk, so this call must come second to read and
        // write them in place.
        scaleDivs(readBuffer, buffer, yCount, scale, calibrate);

        // Colour entries are copied unchanged after all the divs, which is where they sit in the
        // layout read here.
        for (int i = 0; i < colorCount; ++i) {
            buffer.putInt(readBuffer.getInt());
        }

        // Returns the output buffer's backing array, which has the input's length.
        chunk = buffer.array();
        return chunk;
    }

    /**
     * Copies count divs from readBuffer to buffer, scaled and truncated. With widen, each start and
     * end pair that truncates to the same non-zero value keeps a non-empty stretch area: divs 20 and
     * 22 at scale 0.1 both give 2, so the end becomes 3. Divs 2 and 4 both give 0 and are left at 0.
     */
    private static void scaleDivs(ByteBuffer readBuffer, ByteBuffer buffer, int count, float scale, boolean widen) {
        // All count ints are read first, so the read position passes every div before any is
        // written.
        int[] divs = new int[count];
        for (int i = 0; i < count; ++i) {
            divs[i] = readBuffer.getInt();
        }
        if (widen) {
            // Pairs are taken as start at even indices and end at the odd index after it.
            for (int i = 0; i + 1 < count; i += 2) {
                int start = (int) (divs[i] * scale);
                int end = (int) (divs[i + 1] * scale);
                if ((end == start) && (end != 0)) {
                    end = start + 1;
                }
                buffer.putInt(start);
                buffer.putInt(end);
            }
        } else {
            for (int i = 0; i < count; ++i) {
                // Without widening a pair can collapse: 20 and 22 at 0.1 both become 2, leaving an
                // empty stretch area.
                buffer.putInt((int) (divs[i] * scale));
            }
        }
    }

    /**
     * Uses the model's own isEmpty, not the getUrls checks that the request builders here apply.
     */
    public static boolean isModelValid(@Nullable ImageModel imageModel) {
        return (imageModel != null && !imageModel.isEmpty());
    }

    /**
     * Sends the emitter either a copied bitmap followed by onComplete, or an error. A model that
     * yields no requests fails at once with IllegalArgumentException. A fetch failure passes on
     * the data source's cause, and a null bitmap gives IllegalStateException.
     */
    public static void fetchBitmap(final boolean fromRGB565,
                                   final int width,
                                   final int height,
                                   final ImageModel imageModel,
                                   final ObservableEmitter emitter) {
        DataSource<CloseableReference<CloseableImage>> bitmapSource;
        // This branch repeats the one inside buildDataSource. Both routes reach the same requests,
        // because the one-argument overload passes 0, 0, false.
        if (fromRGB565 || (width > 0 && height > 0)) {
            bitmapSource = buildDataSource(imageModel, width, height, fromRGB565);
        } else {
            bitmapSource = buildDataSource(imageModel);
        }

        if (bitmapSource == null) {
            StringBuilder builder = new StringBuilder();
            builder.append("Cannot build requests from imageModel: ");
            if (imageModel != null) {
                builder.append(imageModel.toString());
            }
            // Sent without an isDisposed check. The message includes the model's toString when the
            // model is non-null.
            emitter.onError(new IllegalArgumentException(builder.toString()));
            return;
        }
        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A disposed emitter is skipped, so a cancelled subscriber gets no late error.
                if (!emitter.isDisposed()) {
                    emitter.onError(dataSource.getFailureCause());
                }
            }

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (!emitter.isDisposed()) {
                    if (bitmap != null) {
                        // The copy owns its own pixels, so it stays usable after this callback
                        // returns and Fresco releases its bitmap. getConfig can return null, in
                        // which case ARGB_8888 is used.
                        Bitmap.Config config = bitmap.getConfig();
                        if (config == null) {
                            config = Bitmap.Config.ARGB_8888;
                        }
                        emitter.onNext(bitmap.copy(config, false));
                        emitter.onComplete();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append("No bitmap loaded for imageModel: ");
                        // imageModel cannot be null here, because a null model produces no data
                        // source and returns earlier.
                        builder.append(imageModel.toString());
                        emitter.onError(new IllegalStateException(builder.toString()));
                    }
                }
            }
        };
        // Callbacks run on the given executor rather than the caller's thread.
        bitmapSource.subscribe(subscriber, TTExecutors.getNormalExecutor());
    }

    /**
     * Gives a full-size bitmap in the default config. Nothing is fetched until the Observable is
     * subscribed.
     */
    @NonNull
    public static Observable<Bitmap> loadBitmap(@Nullable final ImageModel imageModel) {
        return loadBitmapObservable(imageModel, 0, 0, false);
    }

    public static Observable<Bitmap> loadBitmapObservable(final ImageModel imageModel,
                                                          final int width,
                                                          final int height,
                                                          final boolean fromRGB565) {
        // Observable.create runs fetchBitmap once per subscription, so each subscriber triggers
        // its own fetch.
        return Observable.create(emitter -> fetchBitmap(fromRGB565, width, height, imageModel, emitter));

    }

    public static void showModelDefault(final ImageView view, final ImageModel imageModel) {
        // Placeholder 0 is forwarded to ImageLoader2 unchanged.
        showModelWithDefault(view, imageModel, 0);
    }

    public static void showModelWithDefault(final ImageView view, final ImageModel imageModel, @DrawableRes final int placeholderResource) {
        ImageLoader2.loadImageWithPlaceholder(view, imageModel, placeholderResource);
    }

    public static void showModelWithDefault(final ImageView view, final ImageModel imageModel, @DrawableRes final int placeholderResource, int corner) {
        // Returns without loading when the view is null or its context fails isContextValid.
        if (view == null || !ImageLoader2.isContextValid(view.getContext())) {
            return;
        }
        LoadRequest request = LoadRequest.with(view.getContext()).load(ImageLoader2.getImageSource(imageModel)).placeholder(placeholderResource).corner(corner);
        // The model is attached to the request beside its image source, and into() then starts the
        // load into the view.
        request.imageModel = imageModel;
        request.into(view);
    }

    public static void showModelIfVisible(final ImageView targetView,
                                          final ImageModel model,
                                          final int width,
                                          final int height) {
        // Loads only when the model has URLs and the view's context passes isContextValid;
        // otherwise the view is left unchanged. targetView must be non-null, because its context
        // is read.
        if (model != null && !CollectionUtils.isEmpty(model.getUrls())
                && ImageLoader2.isContextValid(targetView.getContext())) {
            ImageLoader2.loadImageWithSize(targetView, model, width, height, -1, null);
        }
    }

    public static void showModelWithBounds(final ImageView targetView,
                                           final ImageModel model,
                                           final int corner,
                                           final int width,
                                           final int height) {
        // Parameters arrive as corner, width, height but are forwarded as width, height, corner.
        ImageLoader2.loadImageWithSize(targetView, model, width, height, corner, null);
    }

    /**
     * 使用自定义配置加载图片到imageview
     */
    public static void showModelWithCallback(@NonNull ImageView imageView,
                                             @Nullable ImageModel imageModel,
                                             ImageLoader2.ImageLoadListener callback) {
        // Passes -1 for both sizes and 0 for the corner, with the callback as the load listener.
        ImageLoader2.loadImageWithSize(imageView, imageModel, -1, -1, 0, callback);
    }

    /**
     * Shows the model in a circle with a border of the given colour and width (px), and the
     * placeholder until it loads; a postprocessor, when given, works on each decoded image.
     */
    public static void loadImage(@Nullable HSImageView imageView, @Nullable ImageModel imageModel,
                                 @DrawableRes int placeholderResource, int borderColor, float borderWidth,
                                 @Nullable com.facebook.imagepipeline.request.Postprocessor postprocessor) {
        if (imageView == null) {
            return;
        }
        // The hierarchy changes (circle, border, placeholder) are applied before any request is
        // built, so they stay even when the model yields no request.
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        com.facebook.drawee.generic.RoundingParams rounding = com.facebook.drawee.generic.RoundingParams.asCircle();
        rounding.setBorder(borderColor, borderWidth);
        hierarchy.setRoundingParams(rounding);
        if (placeholderResource != 0) {
            hierarchy.setPlaceholderImage(placeholderResource);
        }
        ImageRequest[] requests = buildRequests(imageModel);
        if (requests == null) {
            // With no usable URL the controller is removed rather than left on the previous
            // model's request.
            imageView.setController(null);
            return;
        }
        if (postprocessor != null) {
            for (int i = 0; i < requests.length; i++) {
                // Each request is rebuilt through fromRequest because a built ImageRequest cannot
                // be changed. Every URL's request gets the same postprocessor.
                requests[i] = ImageRequestBuilder.fromRequest(requests[i]).setPostprocessor(postprocessor).build();
            }
        }
        // setOldController lets Fresco reuse the view's current controller instead of creating a
        // new one.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setFirstAvailableImageRequests(requests)
                .build());
    }

    public static void showResourceHS(@Nullable final HSImageView imageView,
                                      @DrawableRes int resId) {
        app.common.util.ImageLoader.setResourceImage(imageView, resId);
    }

    /**
     * 使用默认配置加载bitmap
     *
     * @param imageView 需要显示的imageview
     * @param imageModel bitmap来源model
     */
    public static void showModelHS(@Nullable HSImageView imageView,
                                   @Nullable ImageModel imageModel) {
        app.common.util.ImageLoader.displayModel(imageView, imageModel);
    }

    /**
     * 使用固定配置加载bitmap
     *
     * @param imageView 需要显示的imageview
     * @param imageModel bitmap来源model
     * @param defaultPlaceholderId 占位图Id
     */
    public static void showModelHSFixed(@Nullable HSImageView imageView,
                                        @Nullable ImageModel imageModel,
                                        @DrawableRes int defaultPlaceholderId) {
        app.common.util.ImageLoader.displayModelWithPlaceholder(imageView, imageModel, defaultPlaceholderId);
    }

    /**
     * 使用固定配置加载bitmap
     *
     * @param imageView 需要显示的imageview
     * @param imageModel bitmap来源model
     */
    public static void showModelHSListener(@Nullable HSImageView imageView,
                                           @Nullable ImageModel imageModel,
                                           com.facebook.imagepipeline.request.Postprocessor callback) {
        app.common.util.ImageLoader.displayModelWithProcessor(imageView, imageModel, callback);
    }

    public static void showUrl(@Nullable HSImageView imageView,
                               @Nullable String url) {
        app.common.util.ImageLoader.setUrlImage(imageView, url);
    }

    public static void showUrlListener(@NonNull HSImageView imageView,
                                       @Nullable String url,
                                       com.facebook.imagepipeline.request.Postprocessor callback) {
        app.common.util.ImageLoader.setUrlImageWithProcessor(imageView, url, callback);
    }

    public static void showUrlDraweeView(@NonNull final SimpleDraweeView simpleDraweeView,
                                         @Nullable final String url) {
        app.common.util.ImageLoader.setUrlImageSimple(simpleDraweeView, url);
    }

    public static void showUrlWithPlaceholder(HSImageView simpleDraweeView, String url, @DrawableRes int placeholder) {
        // Exits early for a null view or empty url, and then a single request is built with no
        // fallback URL.
        if (simpleDraweeView == null || TextUtils.isEmpty(url)) {
            return;
        }
        RequestBatch imagePipeline = new RequestBatch();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        imagePipeline.add(builder);
        ImageRequest imageRequest = builder.build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                                            .setOldController(simpleDraweeView.getController())
                                            .setFirstAvailableImageRequests(new ImageRequest[]{imageRequest})
                                            .build();
        // Placeholder 0 leaves the hierarchy's current placeholder in place.
        if (placeholder != 0) {
            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            hierarchy.setPlaceholderImage(placeholder);
        }
        simpleDraweeView.setController(controller);
    }

    /**
     * 显示imageModel
     */
    public static void showModelHSDefault(@NonNull HSImageView imageView,
                                          @Nullable ImageModel imageModel) {
        app.common.util.ImageLoader.displayModelInternal(imageView, imageModel, null, 300, -1, -1, null, null, false, false, false);
    }

    public static void showModelHSSized(final HSImageView view,
                                        final ImageModel imageModel,
                                        @DrawableRes final int placeResource,
                                        final int dpSize) {
        // view must be non-null, because its context is read. A null model loads nothing.
        if (imageModel != null && ImageLoader2.isContextValid(view.getContext())) {
            LoadRequest request = LoadRequest.with(view.getContext())
                                             .load(ImageLoader2.getImageSource(imageModel))
                                             .resize(ScreenUtils2.dpToPx(dpSize));
            request.imageModel = imageModel;
            LoadRequest scaledRequest = request.scaleType(ImageView.ScaleType.CENTER_CROP);
            if (placeResource != 0) {
                scaledRequest.placeholder(placeResource);
            }
            // The listener is given the model, so its load callbacks can refer to the model being
            // shown.
            scaledRequest.listener = new app.common.util.ImageLoader.ImageControllerListener(imageModel, null);
            scaledRequest.into(view);
        }
    }

    /**
     * Fetches only the first URL, with no fallback. It requests the encoded bytes rather than a
     * decoded image, and ImageSubscriber decodes them and reports to bitmapCallback. A null or
     * empty URL list returns without calling the callback.
     */
    public static void loadBackground(@NonNull final View view, final ImageModel imageModel, boolean isMirror, final BitmapCallback bitmapCallback) {
        if (imageModel == null || imageModel.getUrls() == null || imageModel.getUrls().size() == 0) {
            return;
        }
        // Only the list is checked, so an empty first URL is still parsed and fetched.
        Uri uri = Uri.parse(imageModel.getUrls().get(0));

        RequestBatch imagePipeline = new RequestBatch();
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        imagePipeline.add(builder);
        ImageRequest imageRequest = builder.build();
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                Fresco.getImagePipeline().fetchEncodedImage(imageRequest, null);
        // The subscriber runs at once when already on the UI thread and is posted there otherwise.
        // Decoding then moves off it inside ImageSubscriber.
        dataSource.subscribe(new ImageSubscriber(view, isMirror, bitmapCallback), UiThreadImmediateExecutorService.getInstance());
    }
}
