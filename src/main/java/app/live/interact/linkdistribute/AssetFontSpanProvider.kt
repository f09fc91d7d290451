/*
 * Supplies spans that draw and measure text in a bold monospace font loaded from the app's assets,
 * at a fixed 14sp size.
 */
package app.live.interact.linkdistribute

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.common.util.ResUtil

class AssetFontSpanProvider(private val context: Context) : SpanProvider {

    /**
     * Each call returns a new anonymous span. Both overrides apply identical settings, so the
     * measured width matches the drawn text.
     */
    override fun createSpan(): MetricAffectingSpan {
        return object : MetricAffectingSpan() {
            override fun updateDrawState(tp: TextPaint) {
                tp.apply {
                    typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
                    // Clears synthetic bolding, because the asset font is already bold.
                    isFakeBoldText = false
                    textSize = ResUtil.spToPxRaw(14f).toFloat()
                }
            }

            override fun updateMeasureState(tp: TextPaint) {
                tp.apply {
                    typeface = Typeface.createFromAsset(context.assets, "fonts/clarity_mono_bold.otf")
                    isFakeBoldText = false
                    textSize = ResUtil.spToPxRaw(14f).toFloat()
                }
            }
        }
    }

}
