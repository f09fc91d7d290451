package app.text.span2

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

open class SpanTextView : View{



    /**
     * Shifts the canvas by the left and top padding so the layout draws inside the padding; save
     * and restore keep that shift from reaching later drawing on the same canvas.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            canvas.save()
            if (layout != null) {
                canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
                layout!!.draw(canvas)
            }
            canvas.restore()
        }
    }

    /**
     * Ignores the parent's measure specs: the size is the layout's width and height plus padding,
     * and 0 by 0 while no layout is set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layout != null) {
            setMeasuredDimension(layout!!.width+paddingLeft + paddingRight, layout!!.height+paddingTop + paddingBottom)
        } else {
            setMeasuredDimension(0, 0)
        }
    }

    /**
     * Left at 0 until the first handled touch, then read once from ViewConfiguration.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!interceptEnabled) {
            return super.onTouchEvent(event)
        }
        if (layout == null) {
            return false
        }
        if (touchSlop == 0) {
            val conf = ViewConfiguration.get(context)
            touchSlop = conf.scaledTouchSlop
        }

        when (event?.action) {
            // Records where the press began and looks for a span under it; returning true only
            // when one is found claims the rest of the gesture for this view.
            MotionEvent.ACTION_DOWN -> {
                longPressFired = false
                downX = event!!.x
                downY = event.y
                if (text is Spannable) {
                    pressedSpan = findSpanAt(event.x.toInt(), event.y.toInt())
                }
                if (pressedSpan != null) {
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedSpan != null) { //点到了超链接
                    // Uses the larger of the two axis distances, so with a slop of 8, moving 5
                    // across and 10 down gives 10 > 8 and drops the span; the event is still
                    // consumed.
                    val outside = Math.max(Math.abs(event!!.x - downX), Math.abs(event.y - downY)) > touchSlop
                    if (outside) {
                        pressedSpan = null
                    }
                    return true
                }
            }
            // Drops the pressed span and any pending press callback, then passes the event on to
            // the default handling.
            MotionEvent.ACTION_CANCEL -> {
                this.pressedSpan = null
                cancelPendingPress() //清理操作
            }
            MotionEvent.ACTION_UP -> {
                // A press whose long press already ran does not also click.
                if (pressedSpan != null && !longPressFired) {
                    cancelPendingPress()
                    pressedSpan!!.onClick(this)
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun cancelPendingPress() {
        removeCallbacks(pressRunnable)
    }

    private val text: CharSequence?
        get() {
            return if (layout != null) layout!!.text else null
        }

    /**
     * Expects the layout text to be Spanned; the only caller that checks this first is
     * onTouchEvent, which checks for Spannable.
     */
    fun findSpanAt(x: Int, y: Int): ClickableSpan? {
        val text = text as Spanned
        val layout = this.layout ?: return null

        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll offset.
        val relX = x - paddingLeft + scrollX
        val relY = y - paddingTop + scrollY

        val line = layout.getLineForVertical(relY)
        val off = layout.getOffsetForHorizontal(line, relX.toFloat())

        // Looks at the single character at the hit offset; if several clickable spans cover it,
        // the first one returned wins.
        val depends = text.getSpans(off, off + 1, ClickableSpan::class.java)

        return if (depends.isNotEmpty()) {
            depends[0]
        } else null
    }

    private var longPressFired: Boolean = false

    /**
     * Holds the state captured when a press began, so that run can tell whether the view has
     * changed since then.
     */
    inner class PressRunnable internal constructor() : Runnable {

        var pressedState: Boolean = false
        var attachCount: Int = 0
        var downX: Float = 0f
        var downY: Float = 0f

        override fun run() {
            //前后绑定的也不处理，前后不是相同的也不处理。
            if (pressedState != isPressed || parent == null || attachCount != this@SpanTextView.windowAttachCount) {
                return
            }
            longPressFired = safeActionSpanOnLongClick(downX, downY)
        }
    }


    /**
     * Whether this view handles touches on a [ClickableSpan] itself
     * instead of passing them to [View.onTouchEvent].
     */
    private var interceptEnabled = true


    /**
     * Only an ActionClickableSpan under the point reacts, through onSpanClick, followed by
     * long-press haptic feedback; the result sets longPressFired, which blocks the click on
     * ACTION_UP.
     */
    private fun safeActionSpanOnLongClick(x: Float, y: Float): Boolean {
        var ret = false
        val longpressedSpan = findSpanAt(x.toInt(), y.toInt())
        if (longpressedSpan is ActionClickableSpan) {
            longpressedSpan.onSpanClick(this)
            ret = true
        }
        if (ret) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
        return ret
    }

    /**
     * Set if touches on a [ClickableSpan] should be handled by this view.
     *
     * @param intercept Handle touches on a [ClickableSpan] or not
     */
    fun setEnableInterceptForClickSpan(intercept: Boolean) {
        this.interceptEnabled = intercept
    }

    private var pressRunnable = PressRunnable()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Subclasses assign this; while it is null nothing is drawn, the view measures 0 by 0 and
     * touches are ignored.
     */
    var layout: Layout?=null
        protected set
    /**
     * The span the current gesture started on; it is cleared by moving past the slop or by cancel.
     */
    private var pressedSpan: ClickableSpan? =null
}
