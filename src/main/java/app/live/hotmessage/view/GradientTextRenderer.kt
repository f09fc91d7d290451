/*
 * Draws one barrage text item whose fill can be a left-to-right gradient from startColor to
 * endColor. When gradientEnabled is false, it draws exactly as StrokedTextBarrage does. The
 * gradient and its matrix are built once and repositioned on each draw.
 */
package app.live.hotmessage.view

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import app.live.barrage.binder.BarrageMessageItem
import app.live.chatroom.proto.RivalState
import barrage.render.StrokedTextBarrage
import barrage.render.BarrageItem.Config
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GradientTextRenderer(
        text: String,
        textSize: Float,
        textColor: Int,
        typeface: Typeface?,
        strokeWidth: Float,
        config: Config,
        scale: Float,
        scrollOffset: Int,
        maxLines: Int,
        useSrcXfermode: Boolean,
        private val gradientEnabled: Boolean,
        private val startColor: Int,
        private val endColor: Int,
        private val showLogger: RivalState
) : StrokedTextBarrage(text, textSize, textColor, typeface, strokeWidth, config, scale, scrollOffset, maxLines), BarrageMessageItem {

    /**
     * A horizontal gradient of unit length; CLAMP keeps the end colors beyond both ends.
     */
    private val gradient = LinearGradient(0F, 1F, 1F, 1F, startColor, endColor, Shader.TileMode.CLAMP)

    private val matrix = Matrix()

    init {
        if (useSrcXfermode) {
            // SRC makes text pixels replace the pixels under them instead of blending with them.
            textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
    }

    override fun logger(): RivalState? {
        return showLogger
    }

    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas), this, changeQuickRedirect, false, 67672).isSupported) {
            return
        }
        if (gradientEnabled) {
            // With bounds.left 10, textOffset 0 and horizontal padding 8, x becomes 18.
            val lefty = textOffset.let { if (it > 0) it else config.paddingHorizontal.toFloat() }
            val x = bounds.left + lefty
            val y = bounds.bottom - textBottom + config.paddingVertical
            // The reset stops the last frame's scale and translation from stacking onto this one.
            matrix.reset()
            // For text 200 pixels wide, the colors run from x to x + 200 once the translation
            // below is applied.
            matrix.setScale(textBounds.width().toFloat(), textBounds.height().toFloat(), 0F, 0F)
            matrix.postTranslate(x, y)
            gradient.setLocalMatrix(matrix)
            textPaint.shader = gradient
            // The stroke is drawn first at the same origin, so the filled text covers it.
            if (strokeWidth > 0) {
                val leftx = textOffset.let { if (it > 0) it else config.paddingHorizontal.toFloat() }
                canvas.drawText(text, bounds.left + leftx, bounds.bottom - textBottom + config.paddingVertical.toFloat(), getStrokedTextPaint())
            }
            canvas.drawText(text, x, y, textPaint)
        } else {
            super.draw(canvas)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
