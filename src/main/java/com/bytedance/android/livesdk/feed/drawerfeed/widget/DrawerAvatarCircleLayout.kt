/*
 * Clips a LinearLayout's children to a circle with a small notch cut at its lower right. Size
 * changes and invalidate() rebuild two paths: the full circle and the notch circle. dispatchDraw
 * draws the children into an offscreen layer, then erases everything outside the notched circle
 * with a DST_OUT fill. Restoring the layer then puts only the shaped result on screen.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DrawerAvatarCircleLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val paint: Paint = Paint(5).apply {
        color = Color.RED
        style = Paint.Style.FILL
    }
    val circlePath: Path = Path()
    val ringPath: Path = Path()
    val bounds = RectF()
    val dstInMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    val dstOutMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    // Avatar circle plus a smaller circle at the bottom-right corner that is cut out of it
    fun updatePaths() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58741).isSupported) {
            return
        }
        var mySpecSize = width.toFloat()
        var defaultSpecSize = height.toFloat()
        circlePath.reset()
        circlePath.addCircle(mySpecSize / 2, mySpecSize / 2, mySpecSize / 2, Path.Direction.CW)
        circlePath.close()
        ringPath.reset()
        // For a 48x48 view: ringBorderWidth is 14, the notch centre is (41, 41), and ringRadius is
        // 18, so the notch radius is 9 and it reaches past the right and bottom edges. On a
        // non-square view the main circle follows the width alone, while the notch centre's y
        // follows the height.
        val ringBorderWidth = mySpecSize / 3.4285715f
        val centerX: Float = mySpecSize - ringBorderWidth / 2f
        val centerY: Float = defaultSpecSize - ringBorderWidth / 2f
        val ringRadius = mySpecSize / 2.6666667f
        ringPath.addCircle(centerX, centerY, ringRadius / 2f, Path.Direction.CW)
        ringPath.close()
    }

    public override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 58739).isSupported) {
            return
        }
        // The offscreen layer lets the DST_OUT fill erase only the freshly drawn children, not
        // whatever lies behind this view.
        var layer = canvas.saveLayer(0.0f, 0.0f, width.toFloat(), height.toFloat(), null, 31)
        super.dispatchDraw(canvas)
        onBgDraw(canvas)
        canvas.restoreToCount(layer)
    }

    private fun onBgDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 58743).isSupported) {
            return
        }
        // Subtracts the notch from the circle in place. Repeating this on later draws leaves the
        // same shape, and updatePaths rebuilds both paths on resize or invalidate.
        circlePath.op(ringPath, Path.Op.DIFFERENCE)
        paint.setXfermode(dstOutMode)
        var path = Path()
        // The rectangle comes from bounds, which stays empty until onSizeChanged sets it, so
        // nothing is erased before the first size. Under DST_OUT the red colour never shows; only
        // its coverage clears pixels.
        path.addRect(0f, 0f, bounds.width(), bounds.height(), Path.Direction.CW)
        path.op(circlePath, Path.Op.DIFFERENCE)
        canvas.drawPath(path, paint)
    }

    override fun invalidate() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 58744).isSupported) {
            return
        }
        // Paths are rebuilt from the current width and height before each redraw request.
        updatePaths()
        super.invalidate()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(w, h, oldw, oldh), this, changeQuickRedirect, false, 58745).isSupported) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds must be set before updatePaths and the next draw, since onBgDraw sizes its erase
        // rectangle from them.
        bounds.set(0.0f, 0.0f, w.toFloat(), h.toFloat())
        updatePaths()
    }

}
