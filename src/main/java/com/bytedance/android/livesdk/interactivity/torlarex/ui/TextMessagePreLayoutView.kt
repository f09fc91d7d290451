/*
 * A text view that draws a Layout it is given rather than its own text layout, falling back to a
 * second, narrower layout when the parent is too narrow. onMeasure compares the primary layout's
 * padded width with the parent's width and records the choice in useAlternateLayout. onDraw reads
 * that flag, so a measure pass must come before drawing for the drawn layout to match the measured
 * size.
 */
package com.bytedance.android.livesdk.interactivity.torlarex.ui

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import app.text.span2.SpanTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * TextMessagePreLayoutView 绘制自身的布局，宽度不足时改为绘制预先设置的另一个布局。
 */
class TextMessagePreLayoutView : SpanTextView {
    /**
     * 记录当前绘制的布局，true为另一个布局 alternateLayout。
     */
    var useAlternateLayout = false

    /**
     * 绘制的另一个布局，宽度不足时使用。
     */
    var alternateLayout: Layout? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Sets the layout to draw and the narrower one to fall back to when the parent is too narrow
     * for it, then measures and draws again.
     */
    fun setMinWidthLayout(preLayout: Layout, minWidthLayout: Layout) {
        // Both layouts are stored before the relayout request so the following measure pass
        // compares against the new pair.
        layout = preLayout
        alternateLayout = minWidthLayout
        requestLayout()
        invalidate()
    }

    /**
     * The canvas is moved by the padding because layouts draw from their own origin, and
     * save/restore keeps that translation from affecting later drawing.
     */
    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 70748).isSupported) {
            return
        }
        canvas?.run {
            save()
            if (useAlternateLayout) {
                alternateLayout?.let {
                    translate(paddingLeft.toFloat(), paddingTop.toFloat())
                    it.draw(this)
                }
            } else {
                if (layout != null) {
                    translate(paddingLeft.toFloat(), paddingTop.toFloat())
                    layout!!.draw(this)
                }
            }
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec), this, changeQuickRedirect, false, 70746
            ).isSupported
        ) {
            return
        }

        // Only the size of the spec is used, whatever its mode.
        val parentWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        layout?.let { ly ->
            val curWidth = ly.width + paddingLeft + paddingRight
            val curHeight = ly.height + paddingTop + paddingBottom

            // Example: a layout 200 wide with 10 padding on each side needs 220, so a parent width
            // of 210 switches to the alternate layout if one is set; with no alternate, the
            // primary is measured at 220 even though it overflows.
            if (parentWidth >= curWidth || alternateLayout == null) {
                useAlternateLayout = false
                setMeasuredDimension(curWidth, curHeight)
            } else {
                useAlternateLayout = true
                alternateLayout!!.run {
                    val width = this.width + paddingLeft + paddingRight
                    val height = this.height + paddingTop + paddingBottom
                    setMeasuredDimension(width, height)
                }
            }
        } ?: run {
            // With no primary layout the view takes no space, even if an alternate layout is set.
            setMeasuredDimension(0, 0)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
