package app.live.ui2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.text.CenteredImageSpan
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BitmapSpan(drawable: Drawable) : CenteredImageSpan(drawable) {
    override fun draw(
        canvas: Canvas,
        charSequence: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // When the patch proxy reports this call as supported, it returns early and none of the
        // drawing below runs.
        if(PatchProxy.proxy(arrayOf<Any?>(canvas, charSequence, start, end, x, top, y, bottom, paint), this, changeQuickRedirect, false, 87057).isSupported)
            return
        val d: Drawable = getDrawable()
        if (d is BitmapDrawable) {
            // A bitmap drawable with no bitmap or a recycled one is skipped, because drawing a
            // recycled bitmap throws.
            if (d.getBitmap() == null || d.getBitmap().isRecycled()) {
                return
            }
        }
        canvas.save()
        // Centers the drawable between top and bottom with integer division, e.g. top 0, bottom
        // 40, height 20 gives offset 20 - 10 = 10.
        canvas.translate(x, ((top + bottom) / 2 - d.getBounds().height() / 2).toFloat())
        d.draw(canvas)
        // Undoes the translation so later text on this canvas is not shifted.
        canvas.restore()
    }

    /**
     * Null unless set; passed to the proxy check in draw.
     */
    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
