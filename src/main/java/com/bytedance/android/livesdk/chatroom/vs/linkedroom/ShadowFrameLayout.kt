/*
 * A FrameLayout that paints a top-to-bottom darkening gradient over its whole area in onDraw,
 * which runs before its children are drawn, so the shade sits behind them. The shader is built
 * once, from the height at the first draw, and reused afterwards.
 */
package com.bytedance.android.livesdk.chatroom.vs.linkedroom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShadowFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val shadowPaint = Paint()

    init {
        // FrameLayout skips onDraw by default; without this the gradient would never be painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 51366).isSupported) {
            return
        }

        // Stops at 0, 30%, 64% and 100% of the height: for a 200 px view, transparent at 0, 40%
        // black at 60, 80% at 128 and about 90% at 200.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 51364).isSupported || shadowPaint.shader != null) {
            // 已经初始化过了
        } else {
            // 第一次进入，设置颜色
            shadowPaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                intArrayOf(
                    Color.TRANSPARENT,
                    Color.argb(102, 0, 0, 0),
                    Color.argb(204, 0, 0, 0),
                    Color.argb(230, 0, 0, 0)
                ),
                floatArrayOf(0.0f, 0.3f, 0.64f, 1f),
                Shader.TileMode.CLAMP
            )
        }
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), shadowPaint)
        super.onDraw(canvas)
    }
}
