/*
 * Draws outlined text by keeping a second AppCompatTextView, built from the same attributes, whose
 * paint is switched to stroke style with the configured width and color. On each draw the outline
 * copy is painted first and this view's normal fill text is painted over it, so the stroke shows
 * around the glyph edges. Layout, measure, padding, layout params, text size and typeface are
 * mirrored onto the copy so both render the same glyphs. strokeEnabled, set by applyStrokeStyle
 * from whether the width is positive, gates the copy's drawing, layout and text syncing.
 */
package com.bytedance.android.livesdk.chatroom.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect

/**
 * 字体描边的TextView
 */
open class StrokeTextView @SuppressLint("Recycle") constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Only applyStrokeStyle writes this; it is true exactly when strokeWidth was above zero at its
     * last call.
     */
    private var strokeEnabled = false
    private var strokeWidth: Float = 0.0f
    private var strokeColor: Int = 0

    /**
     * Stays null if init leaves early because styled attributes could not be obtained, so every
     * use goes through a safe call.
     */
    open var outlineTextView: AppCompatTextView? = null

    init {
        run {
            if (attrs != null) {
                if (context == null) return@run
                context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0)
                        ?.apply {
                            strokeWidth =
                                getFloat(R.styleable.StrokeTextView_garvinia_stroke_width, 0.0f)
                            // Falls back to the white color resource when the attribute is absent.
                            strokeColor = getColor(R.styleable.StrokeTextView_garvinia_stroke_color, this@StrokeTextView.resources.getColor(R.color.garvinia_white))
                        } ?: return@run
            }

            // Created even when attrs is null; then width stays 0 and the stroke is disabled.
            outlineTextView = AppCompatTextView(context, attrs, defStyleAttr)
            applyStrokeStyle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun applyStrokeStyle() {
        // A width of 0 or less, the default when the attribute is missing, turns the outline off
        // without touching the copy's paint.
        if (strokeWidth > 0) {
            strokeEnabled = true
            outlineTextView?.paint?.apply {
                setStrokeWidth(this@StrokeTextView.strokeWidth)
                setStyle(android.graphics.Paint.Style.STROKE)
            }
            outlineTextView?.setTextColor(strokeColor)
            // Gravity is copied only here, so a later gravity change on this view reaches the copy
            // only when applyStrokeStyle runs again.
            outlineTextView?.gravity = gravity
        } else {
            strokeEnabled = false
        }
    }

    /**
     * Runtime entry point; for example updateStroke(0f, color) disables the outline,
     * updateStroke(4f, color) enables a 4px stroke.
     */
    fun updateStroke(width: Float, color: Int) {
        strokeWidth = width
        strokeColor = color
        applyStrokeStyle()
    }

    public override fun onDraw(canvas: Canvas) {
        // Order matters: the stroke copy goes underneath and super then draws the fill on top of
        // it.
        if (strokeEnabled) {
            outlineTextView?.draw(canvas)
        }
        super.onDraw(canvas)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (strokeEnabled) {
            outlineTextView?.layout(left, top, right, bottom)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (strokeEnabled) {
            // Text reaches the copy lazily here, only when it differs, so a setText on this view
            // shows in the outline after the next measure.
            if (outlineTextView?.text != text) {
                outlineTextView?.text = text
                // Asks for a redraw so the new outline text is painted.
                postInvalidate()
                outlineTextView?.measure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        outlineTextView?.layoutParams = params
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
        outlineTextView?.setPadding(left, top, right, bottom)
    }

    override fun setTextSize(size: Float) {
        super.setTextSize(size)
        // The single-argument setter takes sp, so the copy gets the same value with an explicit sp
        // unit.
        outlineTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setTypeface(typeface: Typeface?) {
        super.setTypeface(typeface)
        outlineTextView?.typeface = typeface
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        outlineTextView?.setTextSize(unit, size)
    }

    override fun setTypeface(typeface: Typeface?, style: Int) {
        super.setTypeface(typeface, style)
        outlineTextView?.setTypeface(typeface, style)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
