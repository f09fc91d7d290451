/*
 * Clips a view's drawing to a rectangle with a separate radius for each corner. init reads the
 * radii from XML attributes, and setRadii stores them and copies them into the radii array in the
 * order Path expects. onSizeChanged sizes bounds, and draw masks the view's content with a
 * rounded-rect layer. When all four radii are zero, draw skips the layers and draws the content
 * directly.
 */
package live.ui.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import com.bytedance.android.live.ui.R.styleable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoundCornerHelper(
    private val view: RoundCornerView
) {

    /**
     * Radii are in pixels and can be changed only through setRadii, which also refreshes the radii
     * array.
     */
    var leftTopRadius = 0
        private set(value) {
            field = value
        }
    var leftBottomRadius = 0
        private set(value) {
            field = value
        }
    var rightTopRadius = 0
        private set(value) {
            field = value
        }
    var rightBottomRadius = 0
        private set(value) {
            field = value
        }

    /**
     * Stays empty until onSizeChanged sets it.
     */
    private val bounds = RectF()
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 88197).isSupported) {
            return
        }
        canvas ?: return
        if (leftTopRadius == 0 && rightTopRadius == 0 && leftBottomRadius == 0 && rightBottomRadius == 0) {
            view.drawContent(canvas)
            return
        }
        // Draw the rounded mask, then composite the content onto it with SRC_IN
        val saveCount1 = saveLayer(canvas, bounds, paint)
        // The first layer gets an opaque rounded-rect mask. The second layer is saved with SRC_IN,
        // so when restoreToCount pops both, it is composited onto that mask and keeps content only
        // inside the rounded shape.
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        canvas.drawPath(clipPath, paint)
        paint.xfermode = xfermode
        saveLayer(canvas, bounds, paint)
        view.drawContent(canvas)
        // Cleared so that the next draw's first layer and mask path use the default mode rather
        // than SRC_IN.
        paint.xfermode = null
        paint.colorFilter = null
        canvas.restoreToCount(saveCount1)
    }

    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (PatchProxy.proxy(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, false, 88196).isSupported) {
            return
        }
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            styleable.garvinia_RoundCornerView,
            defStyleAttr,
            0
        )
        styledAttributes ?: return
        // allRadius is the fallback for any corner without its own attribute. For example,
        // allRadius of 12 px with leftTopRadius of 4 px gives left-top 4, left-bottom 12,
        // right-top 12, right-bottom 12. With neither set, every corner is 0.
        val allRadius = styledAttributes.getDimensionPixelSize(styleable.garvinia_RoundCornerView_garvinia_allRadius, 0)
        val leftTopRadius = styledAttributes.getDimensionPixelSize(
            styleable.garvinia_RoundCornerView_garvinia_leftTopRadius,
            allRadius
        )
        val leftBottomRadius = styledAttributes.getDimensionPixelSize(
            styleable.garvinia_RoundCornerView_garvinia_leftBottomRadius,
            allRadius
        )
        val rightTopRadius = styledAttributes.getDimensionPixelSize(
            styleable.garvinia_RoundCornerView_garvinia_rightTopRadius,
            allRadius
        )
        val rightBottomRadius = styledAttributes.getDimensionPixelSize(
            styleable.garvinia_RoundCornerView_garvinia_rightBottomRadius,
            allRadius
        )

        setRadii(leftTopRadius, leftBottomRadius, rightTopRadius, rightBottomRadius)
        // Recycled only after every value is read, since a recycled TypedArray must not be used
        // again.
        styledAttributes.recycle()
    }

    fun onSizeChanged(width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(width, height), this, changeQuickRedirect, false, 88199).isSupported) {
            return
        }
        // Bounds are updated only while some radius is non-zero and both sides are non-zero;
        // otherwise they keep their earlier value, which is empty until the first such update.
        if (leftTopRadius != 0 || rightTopRadius != 0 || rightBottomRadius != 0 || leftBottomRadius != 0) {
            if (width != 0 && height != 0) {
                bounds.set(0f, 0f, width.toFloat(), height.toFloat())
            }
        }
    }

    private fun saveLayer(canvas: Canvas, rectF: RectF, paint: Paint): Int {
        val proxy = PatchProxy.proxy(arrayOf(canvas, rectF, paint), this, changeQuickRedirect, false, 88198)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        // Returns the save count that draw later passes to restoreToCount.
        return canvas.saveLayer(rectF, paint)
    }

    fun setRadii(leftTop: Int, leftBottom: Int, rightTop: Int, rightBottom: Int) {
        if (PatchProxy.proxy(
                arrayOf(leftTop, leftBottom, rightTop, rightBottom), this, changeQuickRedirect, false, 88195
            ).isSupported
        ) {
            return
        }
        // Path.addRoundRect reads radii as four x/y pairs going clockwise from top-left, and each
        // pair gets the same value so the corners are circular. For example, setRadii(8, 0, 8, 0)
        // gives [8, 8, 8, 8, 0, 0, 0, 0], which rounds only the top corners.
        leftTopRadius =  leftTop
        leftBottomRadius = leftBottom

        rightTopRadius = rightTop
        rightBottomRadius = rightBottom

        // topLeft
        radii[0] = leftTopRadius.toFloat()
        radii[1] = leftTopRadius.toFloat()
        // topRight
        radii[2] = rightTopRadius.toFloat()
        radii[3] = rightTopRadius.toFloat()
        // bottomRight
        radii[4] = rightBottomRadius.toFloat()
        radii[5] = rightBottomRadius.toFloat()
        // bottomLeft
        radii[6] = leftBottomRadius.toFloat()
        radii[7] = leftBottomRadius.toFloat()

        // A ViewGroup does not draw itself by default, so drawing is turned on once any radius is
        // positive; nothing here turns it back off.
        if (leftBottomRadius > 0 || leftTopRadius > 0 || rightTopRadius > 0 || rightBottomRadius > 0) {
            (view as? ViewGroup)?.setWillNotDraw(false)
        }
        view.invalidateView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
