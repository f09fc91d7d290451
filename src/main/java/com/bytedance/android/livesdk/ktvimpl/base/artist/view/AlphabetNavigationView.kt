/*
 * Draws a vertical index bar with one string per fixed-height row. A ColorDrawable background is
 * drawn as a pill made of a top semicircle, a rectangle and a bottom semicircle. Touch down and
 * touch move turn the finger's y position into a row index, highlight that row and report its
 * string and vertical center to the selected listener. Touch up or cancel calls the over listener.
 * Height is measured from the list size, and width comes from the parent spec.
 */
package com.bytedance.android.livesdk.ktvimpl.base.artist.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R
import kotlin.math.abs

class AlphabetNavigationView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val oneDp = ScreenUtils2.dpToPx(1f)

    /**
     * Receives the chosen string and the y position of that row's center in view coordinates.
     */
    private var selectedListener: ((alphabet: String, top: Float) -> Unit)? = null
    private var selectedOverListener: (() -> Unit)? = null
    private val paint = Paint()
    private val textBounds = Rect()
    /**
     * A value of -1, or any index outside the list, highlights no row.
     */
    private var currentIndex = -1

    /**
     * These three shapes stay null until the first onSizeChanged, so onDraw skips the background
     * before layout.
     */
    private var topArcRect: RectF? = null
    private var middleRect: RectF? = null
    private var bottomArcRect: RectF? = null

    /**
     * Holds the y of the last touch that counted as a move and serves as the reference for the
     * 10px threshold.
     */
    private var lastTouchY = 0f

    /**
     * Setting a new list drops the selection. Every list triggers a remeasure and a redraw.
     */
    var alphabetList: List<String>? = null
        set(value) {
            field = value
            currentIndex = -1
            requestLayout()
            invalidate()
        }

    /**
     * Only a ColorDrawable is painted, because onDraw reads its color. Other drawable types leave
     * the bar without a background.
     */
    private val backgroundDrawable // 背景颜色
            : Drawable?
    private val normalTextSize // 正常字体大小
            : Int
    private val selectedTextSize // 选中字体大小
            : Int
    private val normalTextColor // 正常字体颜色
            : Int
    private val selectedTextColor // 选中字体颜色
            : Int
    /**
     * Every row is 14dp tall, for example 42px at density 3. Layout, drawing and hit testing all
     * use this value.
     */
    private var itemHeight = 14 * oneDp

    /**
     * A string not in the list, or a null list, sets the index to -1 and clears the highlight. No
     * listener is notified.
     */
    fun setCurrentIndex(selectedIndex: String) {
        this.currentIndex = alphabetList?.indexOf(selectedIndex) ?: -1
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        // With width 40 and height 300, the top arc is the square spanning y 0 to 40 and draws its
        // upper half. The rectangle spans y 20 to 280. The bottom arc is the square spanning y 260
        // to 300 and draws its lower half.
        if (backgroundDrawable is ColorDrawable) {
            paint.color = backgroundDrawable.color
            topArcRect?.let {
                canvas.drawArc(it, 180f, 180f, true, paint)
            }
            middleRect?.let {
                canvas.drawRect(it, paint)
            }
            bottomArcRect?.let {
                canvas.drawArc(it, 0f, 180f, true, paint)

            }
        }
        // Size and color change per row, so the text bounds and centering are recomputed on every
        // iteration.
        alphabetList?.forEachIndexed { index, alphabet ->
            if (index == currentIndex) {
                paint.color = selectedTextColor
                paint.textSize = selectedTextSize.toFloat()
            } else {
                paint.color = normalTextColor
                paint.textSize = normalTextSize.toFloat()
            }
            paint.getTextBounds(alphabet, 0, alphabet.length, textBounds)
            val fontMetrics = paint.fontMetrics
            // fontMetrics.top is negative and bottom is positive, so this places the baseline to
            // center the glyphs in the row. For example, with height 42, top -30 and bottom 8, the
            // offset is (42+30-8)/2 = 32.
            val verticalOffset = (itemHeight - fontMetrics.top - fontMetrics.bottom) / 2
            // Centers the text horizontally using the measured glyph width, not the advance width.
            val horizontalOffset = (width - textBounds.width()) / 2f
            canvas.drawText(
                alphabet,
                horizontalOffset,
                paddingTop + verticalOffset + itemHeight * index,
                paint
            )
        }
    }

    /**
     * 测量 view 尺寸时，根据 item的 height 计算得出 整个view的最终 height
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = alphabetList?.size ?: 0
        // The height spec is ignored. For example, 26 entries at 42px each need 1092px plus
        // padding, whatever the parent offers.
        val finalHeight = paddingTop + paddingBottom + size * itemHeight
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            finalHeight.toInt()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // These shapes assume the view is at least as tall as it is wide; the ends are
        // half-circles of diameter width.
        topArcRect = RectF(
            0f,
            0f,
            width.toFloat(),
            width.toFloat()
        )
        middleRect = RectF(
            0f,
            width / 2f,
            width.toFloat(),
            height - width / 2f
        )
        bottomArcRect = RectF(
            0f,
            (height - width).toFloat(),
            width.toFloat(),
            height.toFloat()
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        alphabetList?.let {
            when (event.action) {
                // ACTION_DOWN always counts. ACTION_MOVE counts only after moving at least 10px
                // from the last counted y.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // a move only counts once it has travelled at least 10px since the last counted position
                    val downOrMove =
                        event.action != MotionEvent.ACTION_MOVE || (event.action == MotionEvent.ACTION_MOVE && abs(
                            lastTouchY - event.y
                        ) >= 10)
                    if (downOrMove) {
                        lastTouchY = event.y
                    }
                    // Touches outside the view bounds are ignored for selection but still
                    // consumed.
                    if (downOrMove && (event.x > 0 && event.x < width && event.y > 0 && event.y < height)) {
                        // With paddingTop 0, itemHeight 42 and y 100, the index is 100/42 = 2. A y
                        // inside the bottom padding gives an index past the end, which stays
                        // stored but highlights nothing.
                        currentIndex = ((event.y - paddingTop) / itemHeight).toInt()
                        if (currentIndex in 0 until it.size) {
                            invalidate()
                            //regulate the selector(top) according to currentIndex
                            selectedListener?.invoke(
                                it[currentIndex],
                                paddingTop.toFloat() + currentIndex * itemHeight + itemHeight / 2
                            )
                        }
                    }
                }
                // Fires wherever the finger ends. currentIndex is kept, so the last row stays
                // highlighted.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    selectedOverListener?.invoke()
                }
            }
        }

        //need to inhibit the handle of parent view 's touch event
        return true
    }

    /**
     * Holds one listener only; setting a new one replaces the previous.
     */
    fun setOnSelectedListener(
        listener: (alphabet: String, top: Float) -> Unit
    ) {
        selectedListener = listener
    }

    /**
     * Holds one listener only, called on up or cancel.
     */
    fun setOnSelectedOverListener(listener: () -> Unit) {
        selectedOverListener = listener
    }

    /**
     * This runs after the property initializers above, so paint and oneDp exist here. The defaults
     * are 20px text and white normal or red selected colors.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlphabetNavigationView)
        normalTextSize = typedArray.getDimensionPixelSize(
            R.styleable.AlphabetNavigationView_android_textSize,
            20
        )
        selectedTextSize = typedArray.getDimensionPixelSize(
            R.styleable.AlphabetNavigationView_selected_text_size,
            20
        )
        normalTextColor = typedArray.getColor(
            R.styleable.AlphabetNavigationView_android_textColor,
            Color.WHITE
        )
        selectedTextColor = typedArray.getColor(
            R.styleable.AlphabetNavigationView_selected_text_color,
            Color.RED
        )
        backgroundDrawable = typedArray.getDrawable(R.styleable.AlphabetNavigationView_bg_color)
        typedArray.recycle()
        paint.isAntiAlias = true
        // FILL_AND_STROKE is shared by the background shapes and the text, since both draw with
        // this one paint.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = normalTextColor
        paint.textSize = normalTextSize.toFloat()
    }
}
