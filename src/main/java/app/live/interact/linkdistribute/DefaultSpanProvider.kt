/*
 * The default span style is the system default typeface, fake-bolded at 12sp and raised slightly
 * by a negative baseline shift.
 */
package app.live.interact.linkdistribute

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.common.util.ResUtil

/**
 * 默认的样式
 */
class DefaultSpanProvider : SpanProvider {
    override fun createSpan(): MetricAffectingSpan {
        // Returns a new span instance on every call.
        return BoldSpan()
    }

    class BoldSpan : MetricAffectingSpan() {
        override fun updateDrawState(paint: TextPaint) {
            paint.apply {
                typeface = Typeface.DEFAULT
                isFakeBoldText = true
                textSize = ResUtil.spToPxRaw(12f).toFloat()
                // Converts 1sp to pixels and negates it, so the text is shifted upward by that
                // amount.
                val baselineOffset = -ResUtil.spToPxRaw(1f)
                baselineShift = baselineOffset.toInt()
            }
        }

        /**
         * Mirrors updateDrawState, so layout measurement uses the same typeface, weight, size and
         * shift as drawing.
         */
        override fun updateMeasureState(paint: TextPaint) {
            paint.apply {
                typeface = Typeface.DEFAULT
                isFakeBoldText = true
                textSize = ResUtil.spToPxRaw(12f).toFloat()
                val baselineOffset = -ResUtil.spToPxRaw(1f)
                baselineShift = baselineOffset.toInt()
            }
        }
    }
}
