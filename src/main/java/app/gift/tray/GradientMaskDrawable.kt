package app.gift.tray

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Draws an opaque band from the top, then a gradient over the bottom maskHeight pixels.
 */
class GradientMaskDrawable() : Drawable() {
    var maskHeight: Int = 0
    val gradient = GradientDrawable()
    val paint = Paint().apply { isAntiAlias = true }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas),
            this,
            changeQuickRedirect,
            false,
            65395).isSupported) return
        val bounds = getBounds()
        // Clamped at zero, so a mask taller than the bounds covers everything with the gradient.
        // Example: height 300, maskHeight 120 gives offset 180.
        val offset = Math.max(0, bounds.height() - maskHeight)
        val width = bounds.width()
        canvas.drawRect(0.0f, 0.0f, width.toFloat(), offset.toFloat(), paint)
        gradient.setBounds(0, offset, width, bounds.height())
        gradient.draw(canvas)
    }

    /**
     * Minus three is translucent in the PixelFormat constants.
     */
    override fun getOpacity(): Int = -3
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * The opaque band takes startColor; the bottom gradient runs from startColor down to endColor
     * (GiftTrayWidget passes the tray colour and its translucent form).
     */
    fun setColor(startColor: Int, endColor: Int) {
        paint.color = startColor
        gradient.colors = intArrayOf(startColor, endColor)
        invalidateSelf()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
