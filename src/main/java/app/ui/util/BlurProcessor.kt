/*
 * Runs as an image-pipeline postprocessor. process() crops the source into a new bitmap from the
 * pipeline's factory, blurs that copy in place, reports it to the callback and returns a reference
 * that the caller then owns.
 */
package app.ui.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.facebook.cache.common.CacheKey
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Blurs a loaded image by [radius]. A positive [ratio] (width over height) first crops the image
 * around its centre to that shape; [callback] hears the blurred bitmap.
 */
class BlurProcessor @JvmOverloads constructor(
    private val radius: Int,
    private val ratio: Float = 0f,
    private val callback: Callback? = null
) : BasePostprocessor() {

    interface Callback {
        fun onResult(bitmap: Any?)
    }

    override fun getName(): String = "BlurProcessor"

    /**
     * Radius and ratio are both in the key, so results made with different settings are cached
     * apart.
     */
    override fun getPostprocessorCacheKey(): CacheKey = SimpleCacheKey("blur:$radius:$ratio")

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        var width = sourceBitmap.width
        var height = sourceBitmap.height
        if (ratio > 0f && width > 0 && height > 0) {
            // A source that is too wide keeps its height: 1000x500 with ratio 1 gives width 500
            // and left 250. A source that is too tall keeps its width: 500x1000 with ratio 2 gives
            // height 250 and top 375.
            if (width.toFloat() / height > ratio) {
                width = (height * ratio).toInt().coerceAtLeast(1)
            } else {
                height = (width / ratio).toInt().coerceAtLeast(1)
            }
        }
        val left = (sourceBitmap.width - width) / 2
        val top = (sourceBitmap.height - height) / 2
        val ref = bitmapFactory.createBitmap(width, height, sourceBitmap.config ?: FALLBACK_BITMAP_CONFIGURATION)
        try {
            val out = ref.get()
            Canvas(out).drawBitmap(sourceBitmap, Rect(left, top, left + width, top + height), Rect(0, 0, width, height), null)
            if (radius > 0) {
                // Runs three box-blur passes, with the radius capped at 25.
                IterativeBoxBlurFilter.boxBlurBitmapInPlace(out, 3, radius.coerceAtMost(25))
            }
            callback?.onResult(out)
            return CloseableReference.cloneOrNull(ref)!!
        } finally {
            // Only the clone returned above stays open; this closes the factory's own reference,
            // and it does so even when drawing or blurring throws.
            CloseableReference.closeSafely(ref)
        }
    }
}
