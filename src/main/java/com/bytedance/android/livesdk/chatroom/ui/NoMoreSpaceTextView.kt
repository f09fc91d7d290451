package com.bytedance.android.livesdk.chatroom.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import kotlin.math.ceil

/**
 * The chat message text view: a wrapped text takes only the width of its widest line (no blank
 * space after a line break), and with alwaysInvalidate it redraws each frame so animated images
 * in its spans keep playing.
 */
open class NoMoreSpaceTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    private var alwaysInvalidate = false

    fun setAlwaysInvalidate(alwaysInvalidate: Boolean) {
        this.alwaysInvalidate = alwaysInvalidate
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY || layout.lineCount < 2) return
        var widest = 0f
        for (i in 0 until layout.lineCount) widest = maxOf(widest, layout.getLineWidth(i))
        val width = ceil(widest).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) setMeasuredDimension(width, measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (alwaysInvalidate) invalidate()
    }
}
