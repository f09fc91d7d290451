/*
 * Singleton factory for the tone line's stroke paint: anti-aliased, round-capped, 3 dp wide, in
 * the tone-line color.
 */
package app.ktv.anchor.lyrics.tone

import android.graphics.Paint
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R

internal object ToneShadowPaintSupplier : Function0<Paint> {

    private fun getNewPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ScreenUtils2.getColor3(R.color.garvinia_ktv_tone_line)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = ScreenUtils2.dpToPxInt(3f).toFloat()
            // With zero offsets, the shadow of radius 3 sits evenly around the stroke as a glow.
            setShadowLayer(3f, 0f, 0f, ScreenUtils2.getColor3(R.color.garvinia_ktv_tone_line_shadow))
        }
    }

    override fun invoke(): Paint {
        return getNewPaint()
    }
}
