/*
 * Draws a barrage's text filled with a two-colour horizontal gradient across the text's width,
 * with an optional stroke beneath it, and falls back to the plain stroked text when the gradient
 * is off. A unit-length shader is built once, and on each draw a matrix stretches and moves it
 * onto the text's current box.
 */
package live.vsdanmaku.style

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import app.live.chatroom.proto.MessageInfo
import barrage.render.BarrageItem.Config
import barrage.render.StrokedTextBarrage

class GradientBarrageText(
    text: String,
    textSize: Float,
    textColor: Int,
    typeface: Typeface?,
    strokeWidth: Float,
    config: Config,
    scale: Float,
    width: Int,
    height: Int,
    useSrcXfermode: Boolean,
    private val gradientEnabled: Boolean,
    private val gradientStart: Int,
    private val gradientEnd: Int
) : StrokedTextBarrage(text, textSize, textColor, typeface, strokeWidth, config, scale, width, height),  BarrageStyleProvider {

    private val gradient = LinearGradient(
        0f, 1f,
        1f, 1f,
        gradientStart,
        gradientEnd,
        Shader.TileMode.CLAMP
    )
    private val gradientMatrix = Matrix()


    /**
     * The JVM name keeps this property's getter from clashing with the getStyle() override below.
     */
    @get:JvmName("getStyleValue")
    var style: MessageInfo? = null

    init {
        // SRC mode makes text pixels replace what lies beneath them instead of blending with it.
        if (useSrcXfermode) {
            textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
    }

    override fun getStyle(): MessageInfo? = style

    override fun draw(canvas: Canvas) {
        if (gradientEnabled) {
            val textLeft = this.bounds.left + if (textOffset > 0) {
                textOffset
            } else {
                config.paddingHorizontal.toFloat()
            }
            val textBaseline = bounds.bottom - textBottom + config.paddingVertical

            gradientMatrix.reset()
            // The unit gradient runs from x 0 to x 1, so this stretches it to the text width and
            // then shifts it to the left edge. With text 200 px wide and textLeft 10, the start
            // colour sits at x 10 and the end colour at x 210, clamped beyond.
            gradientMatrix.setScale(textBounds.width().toFloat(), textBounds.height().toFloat(), 0f, 0f)
            gradientMatrix.postTranslate(textLeft, textBaseline)
            gradient.setLocalMatrix(gradientMatrix)
            textPaint.shader = gradient
            if (strokeWidth > 0f) {
                canvas.drawText(text, bounds.left + if (textOffset > 0) {
                    textOffset
                } else {
                    config.paddingHorizontal.toFloat()
                }, bounds.bottom - textBottom + config.paddingVertical, getStrokedTextPaint())
            }
            canvas.drawText(text, textLeft, textBaseline, textPaint)
        } else {
            super.draw(canvas)
        }
    }
}
