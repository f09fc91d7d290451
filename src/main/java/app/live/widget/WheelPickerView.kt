/*
 * Draws a list of strings as a vertical wheel whose scroll state is one pixel offset: item i is
 * centred when offset equals i times itemHeight, and the middle item is the selection. Drags move
 * offset directly; flings and animated selection run through the Scroller, whose position
 * computeScroll copies back each frame. Whenever no finger is down and the Scroller is idle,
 * snapToItem scrolls to the nearest item.
 */
package app.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Scroller
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A vertical wheel of text items: the selected item sits in the middle row (between the indicator
 * lines when they are on), drag and fling scroll the wheel, and it always comes to rest on an item.
 */
class WheelPickerView(context: Context) : View(context) {
    private val data = ArrayList<String>()
    private val itemPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val indicatorPaint = Paint()
    private val scroller = Scroller(context)
    private val gestureDetector = GestureDetector(context, GestureListener())

    /**
     * When on, onDraw adds two bars of indicatorSize pixels, in the selected text colour, at the
     * middle row's top and bottom edges.
     */
    private var indicator = false
    private var indicatorSize = 1
    private var itemSpace = 0
    /**
     * Rows the measured height asks for: 5 rows of 40 px at the default sizes wants 200 px plus
     * padding.
     */
    private val visibleCount = 5

    /** How far the wheel is scrolled, in pixels: item i is selected at i * itemHeight. */
    private var offset = 0f
    private var touching = false

    init {
        itemPaint.textSize = 40f
        selectedPaint.textSize = 40f
        itemPaint.color = Color.GRAY
        selectedPaint.color = Color.BLACK
    }

    /**
     * The larger of the two text sizes plus the spacing, so a row fits whichever paint draws it;
     * 40 and 40 with space 0 gives 40.
     */
    private val itemHeight: Float
        get() = max(itemPaint.textSize, selectedPaint.textSize) + itemSpace

    private val maxOffset: Float
        get() = max(0, data.size - 1) * itemHeight

    fun setData(items: List<String>?) {
        data.clear()
        if (items != null) data.addAll(items)
        // Keeps offset inside the new range: at offset 160, new data of 2 items gives maxOffset 40
        // and offset 40.
        offset = offset.coerceIn(0f, maxOffset)
        requestLayout()
        invalidate()
    }

    fun setIndicator(enabled: Boolean) {
        indicator = enabled
        invalidate()
    }

    fun setIndicatorSize(size: Int) {
        indicatorSize = size
        invalidate()
    }

    fun setItemTextSize(size: Int) {
        // Read before the size changes, since one pixel offset means another item at a new height:
        // offset 80 at 40 px is item 2, and a new height of 60 moves offset to 120.
        val position = getCurrentItemPosition()
        itemPaint.textSize = size.toFloat()
        offset = position * itemHeight
        requestLayout()
        invalidate()
    }

    fun setSelectItemTextSize(size: Int) {
        val position = getCurrentItemPosition()
        selectedPaint.textSize = size.toFloat()
        offset = position * itemHeight
        requestLayout()
        invalidate()
    }

    fun setItemTextColor(color: Int) {
        itemPaint.color = color
        invalidate()
    }

    fun setSelectedItemTextColor(color: Int) {
        selectedPaint.color = color
        invalidate()
    }

    fun setItemSpace(space: Int) {
        val position = getCurrentItemPosition()
        itemSpace = space
        offset = position * itemHeight
        requestLayout()
        invalidate()
    }

    /** Selects [position] (kept inside the data), scrolling there when [animated]. */
    fun setSelectedItemPosition(position: Int, animated: Boolean) {
        if (data.isEmpty()) return
        // An out-of-range position is clamped, so 9 with 5 items selects item 4 at offset 160.
        val target = position.coerceIn(0, data.size - 1) * itemHeight
        scroller.forceFinished(true)
        if (animated) {
            scroller.startScroll(0, offset.roundToInt(), 0, (target - offset).roundToInt())
        } else {
            offset = target
        }
        invalidate()
    }

    /** The item in the middle row; -1 while the wheel has no data. */
    fun getCurrentItemPosition(): Int {
        if (data.isEmpty()) return -1
        // Rounds to the nearest row: offset 70 at 40 px is 1.75, giving item 2.
        return (offset / itemHeight).roundToInt().coerceIn(0, data.size - 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val wanted = (itemHeight * visibleCount).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = width / 2f
        val centerY = height / 2f
        val current = getCurrentItemPosition()
        for (i in data.indices) {
            val y = centerY + i * itemHeight - offset
            if (y < -itemHeight || y > height + itemHeight) continue
            val paint = if (i == current) selectedPaint else itemPaint
            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on y.
            val baseline = y - (paint.ascent() + paint.descent()) / 2
            canvas.drawText(data[i], centerX, baseline, paint)
        }
        if (indicator) {
            indicatorPaint.color = selectedPaint.color
            val half = itemHeight / 2
            canvas.drawRect(0f, centerY - half, width.toFloat(), centerY - half + indicatorSize, indicatorPaint)
            canvas.drawRect(0f, centerY + half - indicatorSize, width.toFloat(), centerY + half, indicatorPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> touching = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touching = false
        }
        val handled = gestureDetector.onTouchEvent(event)
        // A release with no fling leaves the Scroller finished, so the snap starts here; after a
        // fling it is still running and computeScroll snaps when it ends.
        if (!touching && scroller.isFinished) snapToItem()
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.currY.toFloat().coerceIn(0f, maxOffset)
            invalidate()
            if (scroller.isFinished && !touching) snapToItem()
        }
    }

    /** Brings the wheel to rest on the nearest item. */
    private fun snapToItem() {
        if (data.isEmpty()) return
        val target = getCurrentItemPosition() * itemHeight
        val distance = (target - offset).roundToInt()
        // A zero distance starts no scroll, which ends the chain of computeScroll calling
        // snapToItem.
        if (abs(distance) > 0) {
            scroller.startScroll(0, offset.roundToInt(), 0, distance)
            invalidate()
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // Stops a running fling or snap so the touch takes hold of the wheel.
            scroller.forceFinished(true)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceY is positive when the finger moves up, which raises offset and brings later
            // items to the middle.
            offset = (offset + distanceY).coerceIn(0f, maxOffset)
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Velocity is negated because an upward fling has negative velocityY but must raise
            // offset; the fling is bounded to 0..maxOffset.
            scroller.fling(0, offset.roundToInt(), 0, -velocityY.roundToInt(), 0, 0, 0, maxOffset.roundToInt())
            invalidate()
            return true
        }
    }
}
