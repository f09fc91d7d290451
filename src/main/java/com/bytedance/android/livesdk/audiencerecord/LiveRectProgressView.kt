/*
 * Draws a thin rectangular outline as a track and traces a brighter stroke clockwise along it from
 * the top-left corner, in proportion to progress / maxProgress. onSizeChanged supplies the bounds
 * used to clip to rounded corners, and onMeasure records the size. onDraw rebuilds all paths on
 * every frame, and setting progress triggers that redraw. The stroke runs 1dp inside each edge, so
 * the path length equals the perimeter computed in onDraw.
 */
package com.bytedance.android.livesdk.audiencerecord

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.common.util.dpToPx

class LiveRectProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val progressPaint: Paint
    private val trackPaint: Paint
    private val trackPath = Path()
    private val progressPath = Path()
    private val clipPath = Path()
    // 按顺时针顺序，每个圆角半径，从第一个角的 x 方向开始
    private val cornerRadii = FloatArray(8)
    /**
     * Set in onSizeChanged and read by onDraw, so drawing relies on a size change having happened
     * first.
     */
    private lateinit var bounds:RectF
    var maxProgress = 100f
    var progress = 100f
        set(value) {
            field = value
            invalidate()
        }
    internal var width = 0
    internal var height = 0
    private var perimeter: Int = 0
    private var segmentStart = 0f
    private var segmentEnd = 0f
    private var targetLength = 0f
    private var segmentLength = 0f
    var currentX = 0f
    var currentY = 0f

    init {
        progressPaint = Paint().apply {
            this.strokeWidth = 2.dpToPx()
            this.style = Paint.Style.STROKE
            this.color = Color.parseColor("#FFFFFF")
            this.strokeCap = Paint.Cap.ROUND
            this.isAntiAlias = true
        }
        trackPaint = Paint().apply {
            this.strokeWidth = 2.dpToPx()
            this.style = Paint.Style.STROKE
            this.color = Color.parseColor("#80FFFFFF")
            this.strokeCap = Paint.Cap.ROUND
            this.isAntiAlias = true
        }
        cornerRadii[0] = 2.dpToPx()
        cornerRadii[1] = 2.dpToPx()
        cornerRadii[2] = 2.dpToPx()
        cornerRadii[3] = 2.dpToPx()
        cornerRadii[4] = 2.dpToPx()
        cornerRadii[5] = 2.dpToPx()
        cornerRadii[6] = 2.dpToPx()
        cornerRadii[7] = 2.dpToPx()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f,0f, w.toFloat(), h.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
        // This is the length of the rectangle inset by 1dp on each side, where each edge loses
        // 2dp: 2 * ((w - 2dp) + (h - 2dp)). At 1px per dp with a 100x50 view it is 2 * (100 + 50 -
        // 4) = 292.
        perimeter = (2 * (width + height - 4.dpToPx())).toInt()
        trackPath.reset()
        trackPath.moveTo(1.dpToPx(), 1.dpToPx())
        trackPath.lineTo(width - 1.dpToPx(), 1.dpToPx())
        trackPath.lineTo(width - 1.dpToPx(), height - 1.dpToPx())
        trackPath.lineTo(1.dpToPx(), height - 1.dpToPx())
        trackPath.lineTo(1.dpToPx(), 1.dpToPx())
        trackPath.close()
        canvas?.drawPath(trackPath, trackPaint)

        // Returns before the division below when maxProgress is zero, so only the track is drawn.
        if (maxProgress == 0f) return
        targetLength = perimeter * progress / maxProgress
        segmentStart = 0f
        segmentEnd = 0f
        currentX = 1.dpToPx()
        currentY = 1.dpToPx()
        progressPath.reset()
        progressPath.moveTo(1.dpToPx(), 1.dpToPx())
        // Walks the four edges in the order top, right, bottom, left; odd steps move along x and
        // even steps along y, and each step takes either a full edge or what remains of
        // targetLength. Example at 1px per dp, 100x50, progress 50 of 100: the target is 146, the
        // top adds 98 to reach (99,1), the right adds 146 - 98 = 48 to reach (99,49), and the
        // bottom's length is then 0, so the loop stops.
        for (i in 1..4) {
            if (i % 2 == 1) {
                segmentEnd = segmentStart + (width - 2.dpToPx())
                segmentLength = if (targetLength > segmentEnd) {
                    width - 2.dpToPx()
                } else {
                    targetLength - segmentStart
                }
                if (segmentLength <= 0) break
                // Being at the left inset means this is the top edge, so x grows; otherwise it is
                // the bottom edge and x shrinks.
                if (currentX == 1.dpToPx()) {
                    currentX += segmentLength
                } else {
                    currentX -= segmentLength
                }
            } else {
                segmentEnd = segmentStart + (height - 2.dpToPx())
                segmentLength = if (targetLength > segmentEnd) {
                    height - 2.dpToPx()
                } else {
                    targetLength - segmentStart
                }
                if (segmentLength <= 0) break
                // At the top inset this is the right edge going down; otherwise it is the left
                // edge going up.
                if (currentY == 1.dpToPx()) {
                    currentY += segmentLength
                } else {
                    currentY -= segmentLength
                }
            }
            progressPath.lineTo(currentX, currentY)
            segmentStart = segmentEnd
        }
        canvas?.drawPath(progressPath, progressPaint)
    }
}
