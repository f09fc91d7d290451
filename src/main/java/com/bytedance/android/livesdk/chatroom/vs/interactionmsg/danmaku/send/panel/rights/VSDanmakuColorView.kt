/*
 * Draws a filled oval that spans the whole view. When colors holds exactly two entries the fill is
 * a diagonal two-color gradient; otherwise it is a solid fill with the first color, or white if
 * the list is empty. The colors setter only records whether the gradient must be rebuilt, and
 * onDraw rebuilds it on the next draw, when the view size is known. A white fill also gets a gray
 * outline.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.panel.rights

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VSDanmakuColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 0.5f
    }
    private val bounds = RectF()

    /**
     * A list of any size other than two drops the cached gradient, so onDraw uses the solid fill;
     * a two-entry list only flags a rebuild.
     */
    var colors: List<Int> = listOf(Color.WHITE)
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 50467).isSupported) {
                return
            }

            field = value
            if (value.size == 2) {
                needsUpdate = true
            } else {
                gradient = null
                needsUpdate = false
            }
            invalidate()
        }
    private var needsUpdate = true
    private var gradient: LinearGradient? = null
    private val matrix = Matrix()

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 50469).isSupported) {
            return
        }

        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())

        if (needsUpdate) {
            if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50470).isSupported) {
                if (colors.size == 2) {
                    val startColor = colors[0]
                    val endColor = colors[1]
                    // unit gradient scaled to the view bounds
                    gradient = LinearGradient(0f, 0f, 1f, 1f, startColor,
                        endColor, Shader.TileMode.CLAMP)
                    matrix.reset()
                    // For a 40×20 view the (0,0)–(1,1) gradient becomes one running from (0,0) to
                    // (40,20), corner to corner.
                    matrix.setScale(bounds.width(), bounds.height(), 0f, 0f)
                    gradient?.setLocalMatrix(matrix)
                }
            }
            // Cleared even when no gradient was built, so the gradient is computed once per colors
            // assignment, from the size at that draw.
            needsUpdate = false
        }

        if (gradient != null) {
            paint.shader = gradient
        } else {
            paint.shader = null
            paint.color = colors.firstOrNull() ?: Color.WHITE
        }

        canvas.drawOval(bounds, paint)

        // The outline pass reuses the same paint and bounds, with the 0.5f stroke width set at
        // construction.
        if (paint.color == Color.WHITE)  {
            paint.style = Paint.Style.STROKE
            paint.color = Color.GRAY
            canvas.drawOval(bounds, paint)
        }
    }

}
