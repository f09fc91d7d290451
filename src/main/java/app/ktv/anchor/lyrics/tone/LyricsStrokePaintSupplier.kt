/*
 * Singleton factory that makes a fresh anti-aliased stroke paint on each call, in the KTV color,
 * with round caps and a 3 dp width rounded to whole pixels.
 */
package app.ktv.anchor.lyrics.tone

import android.graphics.Paint
import app.common.util.ScreenUtils2
import com.bytedance.android.livesdk.ktvimpl.R

internal object LyricsStrokePaintSupplier : Function0<Paint> {

    private fun getNewPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ScreenUtils2.getColor3(R.color.garvinia_color_ktv)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = ScreenUtils2.dpToPxInt(3f).toFloat()
        }
    }

    override fun invoke(): Paint {
        return getNewPaint()
    }
}
