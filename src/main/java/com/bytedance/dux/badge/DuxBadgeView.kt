/*
 * Renders a small badge as a single-line, centered TextView in one of three modes: a plain dot, a
 * capped number, or free text. Changing the mode hides or restores the text, resets the horizontal
 * padding and resizes the view. Every text change goes through the setText override, which formats
 * or blanks the text for the current mode. After TextView measures, onMeasure replaces the size
 * with the mode's dot or minimum size, and the pill-shaped background is rebuilt only when the
 * height changes. Drawing either defers to TextView or centers the glyphs by hand.
 */
package com.bytedance.dux.badge

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import base.utils.ext.drawable.change2Wrapped

import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

import app.ui.text.DuxTextView

/**
 * Badge View for showing badge または 点
 */
class DuxBadgeView(
    context: Context,
    attrs: AttributeSet?
) : DuxTextView(context, attrs, 0) {

    /**
     * Current drawing height
     */
    private var lastHeight = 0

    /**
     * Text kept while the current mode does not show it,
     * restored when switching to [MODE_TYPE_COUNT] or [MODE_TYPE_TEXT]
     */
    private var lastText: CharSequence? = null

    /**
     * Current drawing color
     */
    private var badgeColor = 0

    /**
     * Rebuilds the background right away using the height cached from the last rebuild, instead of
     * waiting for the next measure.
     */
    fun setBadgeColor(color: Int) {
        badgeColor = color
        updateBackground(lastHeight, color)
    }

    /**
     * Whether to use the default TextView drawing instead of drawing the text centered manually
     */
    private var useDefaultDraw = true

    fun setUseDefaultDraw(useDefault: Boolean) {
        // The new Throwable makes the log entry include the caller's stack trace.
        Logger.e("badge_user", "useDefault:$useDefault", Throwable())
        useDefaultDraw = useDefault
        invalidate()
    }

    /**
     * size of the drawing dot on [MODE_TYPE_DOT]
     */
    var dotSize = 7
        set(value) {
            field = value
            // Resizes at once, so a new dot size shows without another measure pass.
            updateSize()
        }

    /**
     * the min size of the drawing number on [MODE_TYPE_COUNT] and [MODE_TYPE_TEXT]
     */
    private var minWidth = 16

    /**
     * max number on display
     */
    var maxNumberInCount = 99

    /**
     * fixed text size in dp
     */
    private var textSize = 11f

    /**
     * Current drawing type
     */
    var mode: Int = -1
        set(value) {
            // The early return stops the text from being stashed or restored twice when the same
            // mode is set again.
            if (field == value) {
                return
            }
            field = value
            if (value == MODE_TYPE_COUNT || value == MODE_TYPE_TEXT) {
                // Assigning the restored text goes through setText with the new mode already
                // stored, so in count mode it is parsed and capped again.
                if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(lastText)) {
                    text = lastText!!
                }
            } else {
                val current = text
                // Blanking first matters: setText in the dot mode records the empty string into
                // lastText, and the next line overwrites it with the real text.
                text = ""
                lastText = current
            }
            updatePadding()
            updateSize()
        }

    /**
     * Cache bounds
     */
    private val textBounds = Rect()

    val r: Rect
        get() = textBounds

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DuxBadgeView).run {
            badgeColor = getColor(
                R.styleable.DuxBadgeView_badgeColor,
                ContextCompat.getColor(context, R.color.Primary)
            )
            useDefaultDraw = true
            // The field starts at -1, so this assignment always runs the setter, which sets up the
            // padding and size.
            mode = getInt(
                R.styleable.DuxBadgeView_badgeMode,
                MODE_TYPE_DOT
            )
            recycle()
        }
        // The overridden setTextSize ignores both arguments and applies the stored textSize field
        // in dp.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f)
        setTextColor(
            ContextCompat.getColor(
                getContext(),
                R.color.ConstTextInverse
            )
        )
        setGravity(Gravity.CENTER)
        isClickable = false
        includeFontPadding = false
        setLines(1)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /** The min size of the number or text badge, in dp; [updateBadgeSize] applies it. */
    var badgeMinWidth: Int
        get() = minWidth
        set(value) {
            minWidth = value
        }

    /** The badge's fixed text size, in dp; [updateBadgeSize] applies it. */
    var badgeTextSize: Float
        get() = textSize
        set(value) {
            // The stored size reaches the paint only through setTextSize, which always uses it in
            // place of the requested size.
            textSize = value
        }

    /** Resizes the badge for the current mode, min width and text size. */
    fun updateBadgeSize() {
        updateSize()
    }

    // Update bounds to drawing size
    private fun updateSize() {
        val width: Int
        val height: Int
        when (mode) {
            MODE_TYPE_COUNT, MODE_TYPE_TEXT -> {
                height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    minWidth.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
                // The minimum size in dp becomes the height, and the width is at least that
                // height. At density 2 with minWidth 16, the height is 32px: 20px of text gives a
                // 32x32 square, while 50px of text stays 50 wide.
                width = if (measuredWidth < height) height else measuredWidth
            }
            MODE_TYPE_DOT -> {
                // For example, dotSize 7 at density 2 gives a 14x14 dot, with no text because
                // setText blanks it in this mode.
                width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dotSize.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
                height = width
            }
            else -> {
                // Any mode other than count, text or dot is sized like a dot.
                height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dotSize.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
                width = height
            }
        }
        // This overrides the size TextView just measured, so the mode's size is the one that is
        // laid out.
        setMeasuredDimension(width, height)
        updateBackground()
    }

    // Update background when height changed
    private fun updateBackground() {
        val newHeight = measuredHeight
        // Skips allocating a new drawable when the height has not changed since the last rebuild.
        if (lastHeight != newHeight) {
            lastHeight = newHeight
            updateBackground(lastHeight, badgeColor)
        }
    }

    // Update background
    private fun updateBackground(height: Int, color: Int) {
        // The height passed in is treated as a dp value and scaled by the display density to get
        // the corner radius.
        val fHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(),
            Resources.getSystem().displayMetrics
        )
        // Eight values give the x and y radius for each of the four corners, and all of them are
        // equal.
        val radius = floatArrayOf(fHeight, fHeight, fHeight, fHeight, fHeight, fHeight, fHeight, fHeight)
        val rect = RoundRectShape(radius, null, null)
        val shapeDrawable = ShapeDrawable(rect).change2Wrapped()
        shapeDrawable.setTint(color)
        background = shapeDrawable
    }

    // Update padding when mode changed
    private fun updatePadding() {
        val h: Int
        if (mode == MODE_TYPE_COUNT || mode == MODE_TYPE_TEXT) {
            h = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics
            ).toInt()
        } else {
            h = 0
        }
        // Calls super directly, because this class's own setPadding override would call back into
        // this method.
        super.setPadding(h, 0, h, 0)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Ignores the requested padding, so only the mode's padding (4dp horizontally for count
        // and text, none otherwise) is ever applied.
        updatePadding()
    }

    fun setCount(count: Int) {
        text = count.toString()
    }

    override fun setText(inText: CharSequence, type: TextView.BufferType) {
        var nonnullText = inText
        // Count mode does not update lastText. For example, with a max of 99, "150" shows "99+",
        // "-3" shows nothing, and "7" is kept as it is.
        if (mode == MODE_TYPE_COUNT && !TextUtils.isEmpty(nonnullText)) {
            try {
                val _text = Integer.valueOf(inText.toString())
                if (_text > maxNumberInCount) {
                    nonnullText = "$maxNumberInCount+"
                } else if (_text < 0) {
                    nonnullText = ""
                }
            } catch (t: Exception) {
                // Any text that cannot be parsed as an Int is rejected here instead of being
                // shown.
                throw IllegalArgumentException("Excepted a int but get ${this.text}")
            }
        } else {
            // The incoming text is remembered for later mode switches, but only text mode displays
            // it; the other modes show an empty string.
            lastText = nonnullText
            nonnullText = if (mode == MODE_TYPE_TEXT) {
                nonnullText
            } else {
                ""
            }
        }
        super.setText(nonnullText, type)
    }

    // Cover parent 属性
    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after TextView has measured, so that in count and text modes the text width is
        // known before the minimum size is applied.
        updateSize()
    }

    override fun onDraw(canvas: Canvas) {
        Logger.i("badge_user", "onDraw:$useDefaultDraw")
        if (useDefaultDraw) {
            super.onDraw(canvas)
        } else {
            paint.textAlign = Paint.Align.LEFT
            // Redirect color
            paint.color = this.currentTextColor

            // Draw the text in the center of the canvas, taking into account the origin point.
            canvas?.getClipBounds(textBounds)
            // The clip size must be read before textBounds is reused for the glyph bounds on the
            // next line; the r property then returns those glyph bounds.
            val height = textBounds.height()
            val width = textBounds.width()
            paint.getTextBounds(text.toString(), 0, text.length, textBounds)
            // For example, with a 40x32 clip and glyph bounds left 1, top -10, right 15, bottom 0:
            // x = 20 - 7 - 1 = 12 and y = 16 + 5 - 0 = 21, which centers the glyph box.
            val x = width / 2f - textBounds.width() / 2f - textBounds.left
            val y = height / 2f + textBounds.height() / 2f - textBounds.bottom
            canvas?.drawText(text.toString(), x, y, paint)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * 点
         */
        const val MODE_TYPE_DOT = 1

        /**
         * 具体数字计数徽章
         */
        const val MODE_TYPE_COUNT = 2

        /**
         * 任意字符串
         */
        const val MODE_TYPE_TEXT = 3
    }
}
