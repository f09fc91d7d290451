package com.bytedance.android.uicomponent.popover

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

/**
 * Stand-in for the UI component library's popover bubble layout (PopLayout): a LinearLayout that
 * draws a rounded bubble with an arrow on its start edge. Only the members the app's callers use.
 *
 * [offsetMode] 0 puts the arrow at the middle of the edge; 1 puts it [offset] px below the top.
 * [bubbleOffset] is where the arrow tip sits, measured down from the top of the layout.
 */
class PopLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val arrowSize = dp(6f)
    private val cornerRadius = dp(8f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#E6161823")
    }
    private val path = Path()
    private val rect = RectF()

    var offset: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var offsetMode: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    val bubbleOffset: Float
        get() {
            val half = arrowSize
            val tip = if (offsetMode == 1) offset else height / 2f
            // Keeps the whole arrow on the straight part of the edge.
            return tip.coerceIn(cornerRadius + half, (height - cornerRadius - half).coerceAtLeast(cornerRadius + half))
        }

    init {
        setWillNotDraw(false)
        setPadding(
            paddingLeft + arrowSize.toInt(),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        val tipY = bubbleOffset
        rect.set(arrowSize, 0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        path.moveTo(arrowSize, tipY - arrowSize)
        path.lineTo(0f, tipY)
        path.lineTo(arrowSize, tipY + arrowSize)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
