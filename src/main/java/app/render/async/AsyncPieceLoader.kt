/*
 * Loads the images for a list of async pieces and reports them back once every piece has a result.
 * loadAll walks the pieces. Gift pieces and static images go through the ImageLoader service
 * asynchronously, animated images become a drawable synchronously, and pieces without data are
 * recorded as null straight away. Every outcome goes through onPieceReady, which adds a
 * LoadedImage to an index-ordered priority queue and fires onAllLoaded when the queue size reaches
 * the piece count. dispose sets a flag that stops later deliveries.
 */
package app.render.async

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.image.ImageDrawableUtils
import app.live.image.ImageLoader
import app.live.room.chat.ImageValue
import app.live.room.chat.PieceType
import app.live.stats.RoomParamsReporter
import app.logging.LogUtils
import app.monitor.EventReporter
import app.text.factory.BitmapSizer
import app.text.factory.PieceConfig
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.common.utility.UIUtils
import io.reactivex.disposables.Disposable
import java.util.Comparator
import java.util.PriorityQueue
import java.util.Queue
import org.json.JSONObject

/**
 * 异步片段加载器 - 负责并发加载图片资源
 */
class AsyncPieceLoader(
    private val asyncInfos: List<AsyncPieceInfo>,
    @Suppress("unused")
    asyncSwitch: AsyncSwitch?,
) : Disposable {
    /**
     * Set by loadAll before any piece is processed. It stays null for an empty list, so no
     * callback fires in that case.
     */
    private var callback: LoadCallback? = null
    /**
     * The comparator makes polling return pieces in ascending index, whatever order the results
     * arrived in. The 10 is only the initial capacity.
     */
    private val loadedImages = PriorityQueue(10, LoadedImageComparator())

    /**
     * Once set, it is never reset, and onPieceReady, onAllReady and the bitmap success handler all
     * return early.
     */
    private var disposed = false

    override fun dispose() {
        disposed = true
    }

    override fun isDisposed(): Boolean = disposed

    interface LoadCallback {
        fun onAllLoaded(loadedImages: Queue<LoadedImage>)

        fun onImageReady(image: ImageModel?)
    }

    fun loadAll(callback: LoadCallback) {
        // Returns before storing the callback, so zero pieces never produce onAllLoaded.
        if (asyncInfos.isEmpty()) {
            return
        }

        this.callback = callback

        asyncInfos.forEachIndexed { index, info ->
            val piece = info.tar
            // A gift piece needs both giftValue and toloadImg. Without them its slot is recorded
            // as null at once, so the completion count still advances.
            var image = if (piece.type == PieceType.GIFT.pieceType) {
                if (piece.giftValue != null && info.toloadImg != null) {
                    info.toloadImg
                } else {
                    onPieceReady(index, null)
                    return@forEachIndexed
                }
            } else {
                val value = piece.imageValue
                val image = value?.image
                if (value == null || image == null) {
                    onPieceReady(index, null)
                    return@forEachIndexed
                }
                // Animated images skip the loader. The drawable is built synchronously, and its
                // bounds are set from the origin size only when both dimensions are positive.
                if (image.isAnimated) {
                    try {
                        val drawable = ImageDrawableUtils.getDrawable(image, true)
                        if (drawable != null) {
                            value.let {
                                if (it.originWidth > 0 && it.originHeight > 0) {
                                    val width = it.originWidth
                                    val height = it.originHeight
                                    drawable.setBounds(0, 0, width, height)
                                }
                            }
                        }
                        onPieceReady(index, drawable)
                    } catch (e: Exception) {
                        onPieceReady(index, null)
                        reportGifImageLoadException(e)
                    }
                    return@forEachIndexed
                }
                image
            }
            // Every outcome in these callbacks ends in deliverDrawable, except a disposed
            // onSuccess. This keeps the queue able to reach asyncInfos.size.
            ServiceLocator.getService(ImageLoader::class.java).loadLegacyImage(
                image,
                object : ImageLoader.LoadCallback {
                    override fun onSuccess(bitmap: Bitmap?) {
                        if (disposed) {
                            return
                        }
                        if (bitmap == null) {
                            deliverDrawable(this@AsyncPieceLoader, index, null)
                            return
                        }
                        // Copies into a mutable ARGB_8888 bitmap. If the copy returns null, the
                        // slot is delivered as null.
                        val rowBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                        if (rowBitmap == null) {
                            deliverDrawable(this@AsyncPieceLoader, index, null)
                            return
                        }
                        val existing = piece.imageValue
                        if (PieceConfig.featureEnabled) {
                            LogUtils.info(
                                "garvinia_render_engine",
                                "on bitmap ret : $existing,  ${info.tar.type == PieceType.GIFT.pieceType}",
                            )
                        }
                        // imageValue is read again when the callback runs, and a non-gift piece
                        // that now has none is delivered as null.
                        if (existing == null && info.tar.type != PieceType.GIFT.pieceType) {
                            deliverDrawable(this@AsyncPieceLoader, index, null)
                            return
                        }
                        // FIT_Y rewrites the stored width to keep the bitmap's aspect ratio at the
                        // stored height. For example, a 200x100 bitmap with originHeight 20 gives
                        // originWidth 40.
                        if (existing != null && existing.fitMode === ImageValue.FitMode.FIT_Y && bitmap.height > 0) {
                            existing.originWidth =
                                (bitmap.width.toFloat() / bitmap.height * existing.originHeight).toInt()
                        }
                        // Gift pieces, and pieces with no value, get badgeMarginPx on both sides.
                        // Otherwise an explicit origin size wins, then the scale factor, then
                        // BitmapSizer. For example, a 100px-wide bitmap with scaleX 0.5 gives 50.
                        val width = when {
                            info.tar.type == PieceType.GIFT.pieceType || existing == null -> badgeMarginPx
                            existing.originWidth != 0 -> existing.originWidth
                            existing.scaleX != 0f -> (bitmap.width * existing.scaleX).toInt()
                            else -> BitmapSizer.scaledWidth(bitmap)
                        }
                        val height = when {
                            info.tar.type == PieceType.GIFT.pieceType || existing == null -> badgeMarginPx
                            existing.originHeight != 0 -> existing.originHeight
                            existing.scaleY != 0f -> (bitmap.height * existing.scaleY).toInt()
                            else -> BitmapSizer.clampedHeight(bitmap)
                        }
                        val drawable = BitmapDrawable(ScreenUtils2.getResources2(), rowBitmap)
                        drawable.setBounds(0, 0, width, height)
                        deliverDrawable(this@AsyncPieceLoader, index, drawable)
                    }

                    // Disposal is checked only inside onPieceReady, so a disposed loader still
                    // reports the error but delivers nothing.
                    override fun onFailure(result: ImageLoader.LoadResult) {
                        val params = hashMapOf<String, Any>()
                        params["event_name"] = "message badges load error"
                        params["error_msg"] = result.error?.message ?: ""
                        RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", params)
                        if (PieceConfig.featureEnabledAlt) {
                            LogUtils.info(
                                "garvinia_render_engine",
                                "rend async failed for : $image",
                            )
                        }
                        deliverDrawable(this@AsyncPieceLoader, index, null)
                    }
                },
            )
        }
    }

    /**
     * Reports the same failure twice: as a room error map carrying the message, and as an engine
     * event carrying the cause text.
     */
    private fun reportGifImageLoadException(e: Exception) {
        val errorMsg = "rend gif in exception : ${e.cause}"
        val params = hashMapOf<String, Any?>()
        params["event_name"] = "message gif badge load error"
        params["error_msg"] = e.message
        RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", params)
        val json = JSONObject().apply {
            put("reason", errorMsg)
        }
        EventReporter.report("garvinia_render_engine", PieceConfig.logCategory, PieceConfig.logType, json)
    }

    /**
     * A null drawable also passes the piece's toloadImg to onImageReady, and it is still queued so
     * the count completes.
     */
    private fun onPieceReady(index: Int, drawable: Drawable?) {
        if (disposed) {
            return
        }
        if (drawable == null) {
            callback?.onImageReady(asyncInfos[index].toloadImg)
        }
        loadedImages.add(LoadedImage(drawable, index))

        // Completion is decided by counting, not by tracking indices. onAllLoaded fires on the
        // call that brings the queue size equal to asyncInfos.size.
        if (loadedImages.size == asyncInfos.size) {
            onAllReady()
        }
    }

    private fun onAllReady() {
        if (disposed) {
            return
        }
        // Hands over the loader's own queue instead of a copy.
        callback?.onAllLoaded(loadedImages)
    }

    companion object {
        /**
         * Converts 16dp to pixels once, when the companion initializes, using the context from
         * ScreenUtils2.
         */
        val badgeMarginPx =
            UIUtils.dip2Px(ScreenUtils2.getContext(), 16f).toInt()

        /**
         * Passes a load result to [onPieceReady].
         */
        private fun deliverDrawable(
            loader: AsyncPieceLoader,
            index: Int,
            drawable: Drawable?,
        ) {
            loader.onPieceReady(index, drawable)
        }
    }

    // === 内部类 ===

    class LoadedImage(val drawable: Drawable?, val index: Int) {
        /**
         * Equality compares drawable and index, but the priority queue orders by the comparator
         * alone.
         */
        override fun equals(other: Any?): Boolean = this === other || (other is LoadedImage && drawable == other.drawable && index == other.index)

        override fun hashCode(): Int = 31 * (drawable?.hashCode() ?: 0) + index

        override fun toString(): String = "LoadedImages(drawable=$drawable, index=$index)"
    }

    class LoadedImageComparator : Comparator<LoadedImage> {
        override fun compare(o1: LoadedImage?, o2: LoadedImage?): Int =
            if (o1 == null || o2 == null) {
                0
            } else {
                // Orders by ascending index. For example, indices 3 and 1 give 2, so index 1 is
                // polled first. A null on either side compares as equal.
                o1.index - o2.index
            }
    }
}
