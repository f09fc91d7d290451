/*
 * Image view that clips its drawing to a rectangle whose four corners can each have their own
 * radius. setCornerRadii stores the radii and calls invalidate, and onDraw then rebuilds the clip
 * path from the current size. Each method returns at once if PatchProxy.proxy reports isSupported.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundImageView(context: Context, attrs: AttributeSet) :
        AppCompatImageView(context, attrs) {

    @JvmField
    var topLeftRadius = 0f
    @JvmField
    var topRightRadius = 0f
    @JvmField
    var bottomLeftRadius = 0f
    @JvmField
    var bottomRightRadius = 0f
    /**
     * The same Path is reused as the clip outline, and onDraw resets it before each rebuild so
     * that old segments do not pile up.
     */
    var path = Path()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 62527).isSupported) {
                return
            }
            field = value
        }

    fun setCornerRadii(
            topLeft: Float,
            topRight: Float,
            bottomLeft: Float,
            bottomRight: Float
    ) {
        if (PatchProxy.proxy(arrayOf(topLeft, topRight, bottomLeft, bottomRight), this, changeQuickRedirect, false, 62529).isSupported) {
            return
        }
        this.topLeftRadius = topLeft
        this.topRightRadius = topRight
        this.bottomLeftRadius = bottomLeft
        this.bottomRightRadius = bottomRight
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 62528).isSupported) {
            return
        }
        // Each corner is a quadratic curve whose control point is the true corner. With width 100,
        // height 50 and all radii 10, the outline runs from (10,0) to (90,0), curves to (100,10),
        // goes down to (100,40), then curves to (90,50). A radius of 0 gives a square corner.
        path.reset()
        path.moveTo(topLeftRadius, 0f)
        path.lineTo(width - topRightRadius, 0f)
        path.quadTo(width.toFloat(), 0f, width.toFloat(), topRightRadius)
        path.lineTo(width.toFloat(), height - bottomRightRadius)
        path.quadTo(width.toFloat(), height.toFloat(), width - bottomRightRadius, height.toFloat())
        path.lineTo(bottomLeftRadius, height.toFloat())
        path.quadTo(0f, height.toFloat(), 0f, height - bottomLeftRadius)
        path.lineTo(0f, topLeftRadius)
        path.quadTo(0f, 0f, topLeftRadius, 0f)
        // The clip is set before super.onDraw, so the image is drawn only inside the path.
        canvas?.clipPath(path)
        super.onDraw(canvas)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
