package com.bytedance.android.livesdk.ktvimpl.base.tuning

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The key bar of the KTV adjust panels: one mark per key step from [MIN_TONE] to [MAX_TONE] (the
 * player's pitch shift range), the marks between the original key and the current one lit.
 * [decreaseTone] and [increaseTone] move one step and tell whether the step was taken, so the
 * caller shifts the pitch only then.
 */
class ToneProcessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The current key offset, in steps from the original key. */
    var nominalTone: Int = 0
        private set

    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val litPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFE2C55.toInt() }

    fun setToneOffset(offset: Int) {
        nominalTone = offset.coerceIn(MIN_TONE, MAX_TONE)
        invalidate()
    }

    fun decreaseTone(): Boolean {
        if (nominalTone <= MIN_TONE) return false
        nominalTone--
        invalidate()
        return true
    }

    fun increaseTone(): Boolean {
        if (nominalTone >= MAX_TONE) return false
        nominalTone++
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = MAX_TONE - MIN_TONE + 1
        val step = width.toFloat() / count
        val radius = minOf(step, height.toFloat()) / 4f
        val cy = height / 2f
        for (i in 0 until count) {
            val tone = MIN_TONE + i
            val lit = (tone in 1..nominalTone) || (tone in nominalTone..-1) || tone == 0
            canvas.drawCircle(step * i + step / 2f, cy, radius, if (lit) litPaint else markPaint)
        }
    }

    companion object {
        const val MIN_TONE = -4
        const val MAX_TONE = 4
    }
}
