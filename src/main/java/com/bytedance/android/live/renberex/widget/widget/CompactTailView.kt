/*
 * Image view that can clip its image to a shape with square left corners and a rounded right end,
 * sized by circleRadius.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class CompactTailView(
    context: Context, set: AttributeSet?
) : HSImageView(context, set) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val path = Path()
    private val rect = RectF()
    var circleRadius = 0f

    override fun onDraw(canvas: Canvas?) {
        if (!PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 26877).isSupported) {
            // With circleRadius 0 or a width not above 2*circleRadius, no clip is set and the
            // image draws whole.
            if (circleRadius > 0 && width > 2 * circleRadius) {
                path.reset()
                path.moveTo(0f, 0f)

                path.lineTo(0f, height.toFloat())
                path.lineTo(width - circleRadius, height.toFloat())

                rect.set( width - 2 * circleRadius, 0f, width.toFloat(), height.toFloat())
                // The arc starts at the bottom (90°) and sweeps -180° through the right edge to
                // the top; it is a semicircle only when height equals 2*circleRadius.
                path.arcTo(rect, 90f, -180f)
                path.close()
                canvas?.clipPath(path)
            }
            super.onDraw(canvas)
        }
    }
}
