/*
 * Frame layout that can draw two circles. The first uses a ClearModePaint just before the child
 * tagged "living_view", placed by centerX, centerY and radius. The second uses a
 * GradientStrokePaint around the view's own centre when enableCircle is set. Both paints are
 * created lazily and read through getters whose value a PatchProxy result may replace.
 */
package com.bytedance.android.livesdk.chatroom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.live.sdk.AppContextHolder
import app.live.overlay.ClearModePaint
import app.live.overlay.GradientStrokePaint
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class VSLinkedAvatarContainer constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {
    var enableCircle = false
    var centerX = 0f
    var centerY = 0f
    /**
     * The circle under the tagged child is drawn only while this is above 0.
     */
    var radius = 0f
    /**
     * Created on first use without locking, so it is meant to be read from one thread.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) {
        ClearModePaint()
    }
    private val circlePaint by lazy(LazyThreadSafetyMode.NONE) {
        GradientStrokePaint(this)
    }

    init {
        // FrameLayout skips onDraw by default; clearing this flag lets the enableCircle circle
        // draw.
        setWillNotDraw(false)
        // Renders this view into an offscreen hardware layer, so the paints used here act on that
        // layer.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    /**
     * Adds 0.5 but returns a Float without truncating; at density 3, 0.1 becomes 0.8.
     */
    private fun dpToPxFloat(dp: Float): Float {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(dp), this, changeQuickRedirect, false, 44334)
        if (result.isSupported) {
            return result.result as Float
        }
        val scale = AppContextHolder.context.applicationContext.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    internal fun dpToPx(dp: Int): Float {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(dp), this, changeQuickRedirect, false, 44337)
        if (result.isSupported) {
            return result.result as Float
        }
        val scale = AppContextHolder.context.applicationContext.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 44332).isSupported) {
            return
        }
        super.dispatchDraw(canvas)
    }

    override fun drawChild(canvas: Canvas?, child: View?, drawingTime: Long): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(canvas, child, drawingTime), this, changeQuickRedirect, false, 44340)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The circle is drawn before the child itself, so it lies over earlier children and under
        // the tagged one; other children are drawn unchanged.
        if (child?.tag == "living_view") {
            if (radius > 0 && canvas != null) {
                canvas.drawCircle(centerX, centerY, radius, mPaint)
            }
            return super.drawChild(canvas, child, drawingTime)
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 44339).isSupported) {
            return
        }
        super.onDraw(canvas)
        if (enableCircle && canvas != null) {
            // 绘制描边圆
            canvas.drawCircle((width / 2).toFloat() + dpToPxFloat(0.1f) / 2, (height / 2).toFloat() + dpToPxFloat(0.1f) / 2, (width / 2 - dpToPx(1)), mCirclePaint)
        }
    }

    private val mCirclePaint: Paint
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44338)
            return (if (result.isSupported) result.result else circlePaint) as Paint
        }

    private val mPaint: Paint
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 44341)
            return (if (result.isSupported) result.result else paint) as Paint
        }
}
