/*
 * Turns lists of DrawingLine points into smoothed stroke paths and paints them. setLines rebuilds
 * the whole paths list and calls invalidate, so the next onDraw strokes every stored path with the
 * shared paint, reconfigured per path for color and width. A Robust patch hook can replace either
 * method, or only the per-line conversion.
 */
package app.recorder.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingLine
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingPath
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

abstract class DrawingView : View {
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    /**
     * Runs after the property initializers, so paint and fillPaint already exist when they are
     * configured here.
     */
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        paint.strokeJoin = Paint.Join.ROUND
        fillPaint.isAntiAlias = true
        fillPaint.alpha = 255
    }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var paths = mutableListOf<DrawingPath>()
    var mBitmap: Bitmap? = null
    private var fillPaint: Paint = Paint()
    var mCanvas: Canvas? = null
    var mWidth = 0
    var mHeight = 0

    /**
     * Replaces all stored paths; a null list leaves the view with nothing to draw.
     */
    fun setLines(list: MutableList<DrawingLine>?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 57131)
        if (proxy.isSupported) {
            return
        }
        paths.clear()
        if (list != null) {
            for (drawingLine in list) {
                var path: DrawingPath
                val proxy2: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(drawingLine), this, changeQuickRedirect, false, 57128)
                if (proxy2.isSupported) {
                    path = proxy2.result as DrawingPath
                } else {
                    path = DrawingPath()
                    // A line with no points keeps a DrawingPath without geometry, which onDraw
                    // skips, though color and width are still copied.
                    if (!CollectionUtils.isEmpty(drawingLine.points)) {
                        val path2 = Path()
                        drawingLine.points?.apply {
                            // z marks the first point, and f, f2 hold the last anchor used for
                            // curves.
                            var z = true
                            var f = 0F
                            var f2 = 0F
                            // 相邻点距离很近时直线连接，否则用二次贝塞尔曲线平滑
                            this.forEach {
                                if (z) {
                                    f = it.x
                                    f2 = it.y
                                    path2.setLastPoint(it.x, it.y)
                                    z = false
                                } else if (Math.abs(f - it.x) < 3F && Math.abs(f2 - it.y) < 3F) {
                                    path2.lineTo(it.x, it.y)
                                } else {
                                    // Each curve ends at the midpoint toward the new point, so the
                                    // path stops short of the last point unless that point was a
                                    // close one.
                                    path2.quadTo(f, f2, (it.x + f) / 2, (it.y + f2) / 2)
                                    f = it.x
                                    f2 = it.y
                                }
                            }
                        }
                        path.path = path2
                    }
                    path.color = drawingLine.color
                    path.width = drawingLine.width
                }
                paths.add(path)
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 57133)
        if (proxy.isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 57129).isSupported && !CollectionUtils.isEmpty(paths)) {
            for (drawingPath in paths) {
                // Color must be a non-null Long or this throws; OR-ing with -16777216 sets the top
                // alpha byte, so 0x00FF0000 is drawn as opaque red.
                paint.setColor((drawingPath.color!! as Long).toInt() or -16777216)
                paint.style = Paint.Style.STROKE
                // Width is in dp and is converted to pixels for the current display.
                paint.strokeWidth = UIUtils.dip2Px(context, drawingPath.width).toFloat()
                if (drawingPath.path != null && canvas != null) {
                    canvas.drawPath(drawingPath.path!!, paint)
                }
            }
        }
    }

    companion object {
        @JvmField
        var `changeQuickRedirect`: ChangeQuickRedirect? = null
    }
}
