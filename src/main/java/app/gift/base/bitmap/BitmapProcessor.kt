package app.gift.base.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.view.View

/**
 * Bitmaps for the gift, danmaku and chat views: copies that the views own (so the image loader's
 * bitmap may be recycled), circle crops, and snapshots of views.
 */
object BitmapProcessor {

    /** A copy of [bitmap] for a view to keep; null when there is none to copy or no memory. */
    @JvmStatic
    fun process(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) return null
        return try {
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /** The largest centred circle of [bitmap], on a transparent square. */
    @JvmStatic
    fun circleCrop(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) return null
        val size = minOf(bitmap.width, bitmap.height)
        if (size <= 0) return null
        val out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val m = android.graphics.Matrix()
        m.setTranslate(-(bitmap.width - size) / 2f, -(bitmap.height - size) / 2f)
        shader.setLocalMatrix(m)
        paint.shader = shader
        Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return out
    }

    /** What [view] shows now, at its laid-out size; null before layout. */
    @JvmStatic
    fun captureView(view: View?): Bitmap? {
        if (view == null || view.width <= 0 || view.height <= 0) return null
        val out = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(out))
        return out
    }
}
