/*
 * Clips a FrameLayout's children, and optionally its whole drawing, to a rounded rectangle with a
 * separate radius for each corner. onSizeChanged sizes clipRect to the view and rebuilds clipPath.
 * setCornerRadii stores new radii and triggers an invalidate that rebuilds the path again.
 * dispatchDraw renders the children into an offscreen layer and then masks that layer with the
 * path. When mClipBackground is set, draw also clips everything, including the background.
 */
package com.bytedance.android.livesdk.widget.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

class LiveRoundedFrameLayout : FrameLayout {

    private val clipRect: RectF = RectF()
    private val clipPath: Path = Path()
    /**
     * Eight floats as x/y radius pairs for top-left, top-right, bottom-right and bottom-left, the
     * order Path.addRoundRect expects. Each pair holds equal values, so every corner is circular.
     */
    private val cornerRadii = FloatArray(8)
    private val paint: Paint = Paint()

    /**
     * When true, draw() clips the background as well as the children. It is read on each draw, so
     * a change shows only after the next redraw.
     */
    var mClipBackground: Boolean = false

    init {
        paint.isAntiAlias = true
        paint.color = Color.WHITE
    }

    private fun updateClipPath() {
        clipPath.reset()
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CW)
        clipPath.close()
    }

    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        // Any negative radius rejects the whole call, leaving all four corners unchanged.
        if (topLeft < 0 || topRight < 0 || bottomRight < 0 || bottomLeft < 0) {
            return
        }
        // Only the x entries are compared because each y entry always mirrors its x. An unchanged
        // set skips the redraw.
        if (cornerRadii[0] == topLeft.toFloat() &&
            cornerRadii[2] == topRight.toFloat() &&
            cornerRadii[4] == bottomRight.toFloat() &&
            cornerRadii[6] == bottomLeft.toFloat()
        ) {
            return
        }

        cornerRadii[0] = topLeft.toFloat()
        cornerRadii[1] = cornerRadii[0]

        cornerRadii[2] = topRight.toFloat()
        cornerRadii[3] = cornerRadii[2]

        cornerRadii[4] = bottomRight.toFloat()
        cornerRadii[5] = cornerRadii[4]

        cornerRadii[6] = bottomLeft.toFloat()
        cornerRadii[7] = cornerRadii[6]
        // postInvalidate can be called from any thread, and the invalidate() it leads to rebuilds
        // clipPath from the new radii.
        this.postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer confines the mask's blending to what the children drew into it,
        // rather than to whatever lies beneath the view.
        val restoreCount = canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        drawMask(canvas)
        canvas.restoreToCount(restoreCount)
    }

    override fun draw(canvas: Canvas) {
        if (mClipBackground) {
            val restoreCount = canvas.save()
            canvas.clipPath(clipPath)
            super.draw(canvas)
            canvas.restoreToCount(restoreCount)
        } else {
            super.draw(canvas)
        }
    }

    /**
     * Rebuilding here keeps clipPath in step with cornerRadii whenever a redraw is requested.
     */
    override fun invalidate() {
        updateClipPath()
        super.invalidate()
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        // Kotlin's indexed set calls RectF.set(left, top, right, bottom), so the clip rect covers
        // the whole view.
        clipRect[0f, 0f, newWidth.toFloat()] = newHeight.toFloat()
        updateClipPath()
    }

    fun setRadius(radius: Int) {
        setCornerRadii(radius, radius, radius, radius)
    }

    private fun drawMask(canvas: Canvas) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // On API 27 and below, DST_IN keeps only the layer pixels under the rounded path.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawPath(clipPath, paint)
        } else {
            // Later versions draw the view rectangle minus the path with DST_OUT, erasing just the
            // corners. For a 100x100 view with radius 10, only the four slivers outside the arcs
            // are cleared.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            val invertPath = Path()
            invertPath.addRect(0f, 0f, clipRect.width(), clipRect.height(), Path.Direction.CW)
            invertPath.op(clipPath, Path.Op.DIFFERENCE)
            canvas.drawPath(invertPath, paint)
        }
    }

    /**
     * The only constructor, taking the attribute set that layout inflation passes in.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
}
