/*
 * Draws a circular progress indicator. A full ring is drawn in one color, and an arc of another
 * color on top grows with progress. onLayout computes the drawing rectangle from the view size,
 * inset so the stroke fits. onDraw strokes that rectangle with the two paints set up in the
 * constructor, and setting progress triggers a redraw.
 */
package app.redpacket.rush

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.density.DensityUtils
import com.bytedance.android.live.profit.impl.R

/**
 * 用于抢红包UI进度的View
 */
internal class RedPacketProgressView : View {

  /** 进度值 */
  var progress = 0f
    set(value) {
      field = value
      // Every assignment schedules a redraw, including repeated values; nothing here clamps the
      // value to 0..1.
      invalidate()
    }

  private val outerBounds = RectF()
  /**
   * The 4.5dp inset on each edge keeps the 2dp stroke inside the view, since half of the stroke
   * lies outside the path; at density 2 a 100px view gets arcBounds 9..91 and the stroke spans
   * 7..93.
   */
  private val strokeInset = DensityUtils.dpToPx(context, 4.5f)
  private val arcBounds = RectF()
  private val strokeWidth = DensityUtils.dpToPx(context, 2f)

  private val arcPaint = Paint()
  private val ringPaint = Paint()

  constructor (context: Context) : this(context, null)
  constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  /**
   * attrs is forwarded to super, so XML attributes reach View.
   */
  constructor (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
    // arc color
    arcPaint.color = context.resources.getColor(R.color.garvinia_red_packet_arc_color)
    arcPaint.isAntiAlias = true
    arcPaint.strokeWidth = strokeWidth
    arcPaint.style = Paint.Style.STROKE
    arcPaint.strokeCap = Paint.Cap.ROUND

    // ring
    ringPaint.color = context.resources.getColor(R.color.garvinia_red_packet_ring_color)
    ringPaint.isAntiAlias = true
    ringPaint.strokeWidth = strokeWidth
    ringPaint.style = Paint.Style.STROKE
    ringPaint.strokeCap = Paint.Cap.ROUND
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val ring = ringPaint
    
    canvas.drawOval(arcBounds, ring)
    
    // A negative sweep runs counterclockwise from -90°, which is the top; progress 0.25 gives
    // -90°, an arc from 12 to 9 o'clock.
    val sweepAngle = -(360f * progress)
    
    canvas.drawArc(arcBounds, -90f, sweepAngle, false, arcPaint)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    
    with(outerBounds) {
      // View-local bounds: the size comes from the parent-relative left/top/right/bottom, and the
      // origin is 0,0 to match the canvas used in onDraw.
      this.left = 0f
      this.top = 0f
      this.right = (right - left).toFloat()
      this.bottom = (bottom - top).toFloat()
    }
    
    with(arcBounds) { 
      this.left = outerBounds.left + strokeInset
      this.top = outerBounds.top + strokeInset
      this.right = outerBounds.right - strokeInset
      this.bottom = outerBounds.bottom - strokeInset
    }
  }
}
