/*
 * Draws a vertically scrolling column of text rows, five rows tall, with the selected row held in
 * the middle slot between two divider lines and fading masks above and below. Touches go through a
 * GestureDetector whose drag and fling callbacks drive a Scroller. computeScroll copies the
 * scroller position into scrollOffset, clamps it to the first and last rows and tracks the nearest
 * row. After the finger lifts, snapToItem eases the offset onto a whole row and reports the index
 * to onChangeListener. setItems must run after construction, because row positions use itemHeight,
 * which the init block reads from resources.
 */
package picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import com.bytedance.android.uicomponent.R
import kotlin.math.abs
import kotlin.math.roundToInt

class WheelColumn(context: Context, private val dark: Boolean) : View(context) {
    private val scroller: Scroller
    private val gestureDetector: GestureDetector
    private val selectedPaint = Paint()
    private val unselectedPaint = Paint()
    private val maskPaint = Paint()
    private val dividerPaint = Paint()
    /**
     * Reused by drawItem to measure each text, so no Rect is created per row per frame.
     */
    private val textBounds = Rect()
    private val topMask = Rect()
    private val bottomMask = Rect()

    private val items = ArrayList<String>()
    /**
     * One entry per item, holding its row's bottom edge in content coordinates; setItems rebuilds
     * it.
     */
    private val itemList = ArrayList<WheelItem>()

    // 根据初始内容项数目计算
    private var minOffset = 0f
    /**
     * Lets the last item sit in the middle slot.
     */
    private var maxOffset = 0f
    /**
     * Row height in pixels from resources; every snapped offset is a multiple of it.
     */
    private var itemHeight = 0f
    /**
     * Dividers at 2 and 3 row heights bracket the middle of the five slots.
     */
    private var dividerTop = 0f
    private var dividerBottom = 0f

    private var scrolling = false // 当前视图是否处在滚动状态
    private var touchReleased = false // 当前视图的触摸是否释放
    /**
     * Gradients are built once, on the first draw, using the width at that time; later size
     * changes do not rebuild them.
     */
    private var shadersReady = false
    /**
     * Set by the drag and fling callbacks so that computeScroll snaps once the scroller stops.
     */
    private var flinging = false

    var onChangeListener: OnValueChangeListener? = null

    // 控制绘制相关的变量
    private var scrollOffset = 0f
    private var selectedIndex = 0
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null

    private val scrollDuration = 100
    private val visibleItems = 5
    /**
     * Signed distance from scrollOffset to the nearest multiple of itemHeight, truncated to Int.
     * Kotlin % keeps the sign of scrollOffset, so negative remainders get their own branch. With
     * itemHeight 100: 130 gives -30, 170 gives +30, -130 gives +30 and -170 gives -30.
     */
    private val distanceNeedToMove: Int
        get() {
            // distance that snaps the offset to the nearest item
            val moduloDistance = scrollOffset % itemHeight
            val moveDistance: Int = when {
                moduloDistance < 0 -> if (abs(moduloDistance) > itemHeight / 2) {
                    (itemHeight - abs(moduloDistance)).toInt()
                } else {
                    moduloDistance.toInt()
                }
                moduloDistance > itemHeight / 2 -> {
                    // This branch returns the upward distance directly, skipping the negation
                    // applied to the other cases.
                    return (itemHeight - moduloDistance).toInt()
                }
                else -> moduloDistance.toInt()
            }
            return -moveDistance
        }

    private var gradientStartColor = 0
    private var gradientEndColor = 0

    /**
     * Any index outside the items falls back to 0, not to the nearest end; with 5 items, both 7
     * and -1 give 0.
     */
    private fun setSelectedIndex(index: Int) {
        selectedIndex = when {
            index < 0 -> 0
            index >= items.size -> 0
            else -> index
        }
    }

    fun setItems(items: List<String>?, selectedIndex: Int) {
        // Null or empty input keeps the old items and position.
        if (items == null || items.isEmpty()) return
        this.items.clear()
        this.items.addAll(items)
        setSelectedIndex(when {
            selectedIndex < 0 -> 0
            selectedIndex >= items.size -> 0
            else -> selectedIndex
        })
        itemList.clear()
        // Puts the selected row in the middle slot. Row i spans i*h to (i+1)*h, so an offset of
        // (index-2)*h moves it to 2h..3h; with h 100 and index 4 the offset is 200.
        scrollOffset = itemHeight * (this.selectedIndex - 2)
        val n = this.items.size
        for (i in 0 until n) {
            val item = WheelItem()
            item.text = this.items[i]
            item.offsetY = itemHeight * (i + 1)
            itemList.add(item)
        }
        // With 6 items and h 100, maxOffset is 300, which centres item 5 (500..600 minus 300 gives
        // 200..300).
        maxOffset = itemHeight * (this.items.size - 3)
        minOffset = itemHeight * -2
        invalidate()
    }

    /**
     * Draws a row only when its band, from offsetY-itemHeight to offsetY, overlaps the view. The
     * text is centred horizontally, with padding clamped at 0 for text wider than the view. Its
     * baseline is raised from the row bottom by half the row height left over after the text
     * height.
     */
    fun drawItem(index: Int, canvas: Canvas, p: Paint) {
        val wheelItem = itemList[index]
        val offsetY = wheelItem.offsetY - scrollOffset
        if (offsetY > 0 && offsetY - itemHeight < measuredHeight) {
            val text = wheelItem.text
            p.getTextBounds(text, 0, text.length, textBounds)
            var padding = (measuredWidth - textBounds.width()).toFloat()
            if (padding < 0) padding = 0f
            canvas.drawText(text, (padding / 2).toInt().toFloat(), offsetY - (itemHeight - textBounds.height()) / 2, p)
        }
    }

    /**
     * Does nothing until the finger is up and a scroll has run. It then starts a 100 ms ease by
     * distanceNeedToMove and takes the index from the target offset, not the current one. Offset
     * 170 and dy 30 with h 100 give 200/100 + 2 = 4, which is reported to onChangeListener.
     */
    fun snapToItem() {
        if (!touchReleased) return
        if (!scrolling) return
        val dy = distanceNeedToMove
        scroller.startScroll(scroller.currX, scrollOffset.toInt(), 0, dy, scrollDuration)
        invalidate()
        scrolling = false
        flinging = false
        setSelectedIndex(((scrollOffset + dy) / itemHeight + 2).roundToInt())
        onChangeListener?.onValueChanged(selectedIndex)
    }

    override fun computeScroll() {
        // True while a drag step, fling or snap is in progress.
        if (scroller.computeScrollOffset()) {
            scrolling = true
            var newScrollY = scroller.currY.toFloat()
            when {
                // The scroller itself is unbounded, so this clamp keeps the first and last rows
                // from leaving the middle slot. Later scrolls restart from the clamped
                // scrollOffset.
                newScrollY < minOffset -> newScrollY = minOffset
                newScrollY > maxOffset -> newScrollY = maxOffset
            }
            scrollOffset = newScrollY
            // Highlights the row the offset would snap to, so the selected paint follows the drag
            // before any snap.
            setSelectedIndex(((scrollOffset + distanceNeedToMove) / itemHeight + 2).roundToInt())
            invalidate()
        } else if (flinging) {
            snapToItem()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val n = items.size
        // draw item
        for (i in 0 until n) {
            // Only the selected row uses the selected text size and color.
            if (i == selectedIndex) {
                drawItem(i, canvas, selectedPaint)
            } else {
                drawItem(i, canvas, unselectedPaint)
            }
        }
        canvas.drawLine(0f, dividerTop, width.toFloat(), dividerTop, dividerPaint)
        canvas.drawLine(0f, dividerBottom, width.toFloat(), dividerBottom, dividerPaint)

        // draw transparent mask along the border
        if (!shadersReady) {
            // The top mask covers slots 0 and 1 and the bottom mask covers slots 3 and 4. Each
            // gradient runs from gradientStartColor at the outer edge to gradientEndColor next to
            // the middle slot.
            shadersReady = true
            topMask.left = 0
            topMask.right = width
            topMask.top = 0
            topMask.bottom = (itemHeight * 2).toInt()
            topGradient = LinearGradient(0f, topMask.top.toFloat(), 0f, topMask.bottom.toFloat(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR)
            bottomMask.left = 0
            bottomMask.right = width
            bottomMask.top = (itemHeight * 3).toInt()
            bottomMask.bottom = (itemHeight * 5).toInt()
            bottomGradient = LinearGradient(0f, bottomMask.bottom.toFloat(), 0f, bottomMask.top.toFloat(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.MIRROR)
        }
        maskPaint.shader = topGradient
        canvas.drawRect(topMask, maskPaint)
        maskPaint.shader = bottomGradient
        canvas.drawRect(bottomMask, maskPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is fixed at visibleItems rows, whatever height the parent offers; 5 rows of 100
        // px give 500.
        setMeasuredDimension(widthMeasureSpec, (visibleItems * itemHeight).toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any event other than ACTION_UP, including DOWN and MOVE, clears the flag, so snapping
        // waits for the lift.
        touchReleased = event.action == MotionEvent.ACTION_UP
        if (touchReleased) {
            // The snap starts before the detector sees the UP. If that UP ends a fling, onFling
            // replaces the snap motion and sets flinging again, so computeScroll snaps once the
            // fling ends.
            snapToItem()
        }
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Reflects the nearest row during scrolling too, since computeScroll updates selectedIndex on
     * each frame.
     */
    val currentSelectedValue: Int
        get() = selectedIndex

    /**
     * Jumps without animation and without calling onChangeListener. An out-of-range index becomes
     * 0, and the offset centres that row.
     */
    fun setSelectedValue(index: Int) {
        setSelectedIndex(index)
        scrollOffset = ((selectedIndex - 2) * itemHeight)
    }

    inner class WheelGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true claims the gesture, so the view keeps receiving the rest of its events.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float,
                              distanceY: Float): Boolean {
            flinging = true
            // Zero duration makes the next computeScroll jump straight to the offset moved by
            // distanceY. A finger moving up gives a positive distanceY and reveals later rows.
            scroller.startScroll(scroller.currX, scrollOffset.toInt(), distanceX.toInt(), distanceY.toInt(), 0)
            invalidate()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            flinging = true
            // Vertical velocity is negated, so a downward fling lowers the offset toward earlier
            // rows, and it is divided by 1.7. x is pinned to 0, and y is left unbounded for
            // computeScroll to clamp.
            scroller.fling(scroller.currX, scrollOffset.toInt(), velocityX.toInt(),
                    -(velocityY / 1.7).toInt(), 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
            return true
        }
    }

    /**
     * offsetY is the row's bottom edge in content coordinates, itemHeight * (index + 1).
     */
    class WheelItem {
        var text = ""
        var offsetY = 0f
    }

    /**
     * Receives the selected index after each snap that follows a lift; setItems and
     * setSelectedValue do not call it.
     */
    interface OnValueChangeListener {
        fun onValueChanged(newValue: Int)
    }

    init {
        scroller = Scroller(context, DecelerateInterpolator(0.604f))
        gestureDetector = GestureDetector(context, WheelGestureListener())
        selectedPaint.textSize = context.resources.getDimension(R.dimen.uicomponent_picker_selected_text_size)
        unselectedPaint.textSize = context.resources.getDimension(R.dimen.uicomponent_picker_unselected_text_size)
        dividerPaint.strokeWidth = context.resources.getDimension(R.dimen.uicomponent_picker_divider_line_width)

        // The light and dark themes differ in text, divider and gradient start colors; both use
        // the same mask color and transparent end color.
        if (!dark) {
            selectedPaint.color = context.resources.getColor(R.color.garvinia_std_text_black_1)
            unselectedPaint.color = context.resources.getColor(R.color.garvinia_std_text_black_3)
            dividerPaint.color = context.resources.getColor(R.color.garvinia_std_line_modal)
            maskPaint.color = context.resources.getColor(R.color.garvinia_std_mask_7)
            gradientStartColor = context.resources.getColor(R.color.garvinia_std_bg_overlay)
            gradientEndColor = context.resources.getColor(R.color.uicomponent_transparent)
        } else {
            selectedPaint.color = context.resources.getColor(R.color.garvinia_std_text_white_1)
            unselectedPaint.color = context.resources.getColor(R.color.garvinia_std_text_white_5)
            dividerPaint.color = context.resources.getColor(R.color.garvinia_std_line_2)
            maskPaint.color = context.resources.getColor(R.color.garvinia_std_mask_7)
            gradientStartColor = context.resources.getColor(R.color.garvinia_std_bg_live_wall)
            gradientEndColor = context.resources.getColor(R.color.uicomponent_transparent)
        }

        // setItems and onMeasure depend on this value, and the dividers derived from it mark the
        // band from slot 2 to slot 3.
        itemHeight = context.resources.getDimension(R.dimen.uicomponent_picker_item_height)
        dividerTop = itemHeight * 2
        dividerBottom = dividerTop + itemHeight
    }
}
