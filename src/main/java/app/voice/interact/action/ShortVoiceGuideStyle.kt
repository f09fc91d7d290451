/*
 * Generic short guide with styleId 7 that reuses the base window. It sets a next-time prompt
 * naming viaName as the title and places the bubble 16dp from the left, leaving contents to
 * subclasses.
 */
package app.voice.interact.action

import android.content.res.Resources
import android.util.TypedValue
import app.voice.guide.VoiceGuideButtons
import kotlin.math.roundToInt

/**
 * 通用短语音引导样式。
 */
abstract class ShortVoiceGuideStyle : BaseVoiceGuideStyle() {
    override val styleId: Int = 7

    override fun buildTitle(): String {
        return "下次试试直接说：${VoiceGuideButtons.viaName}"
    }

    override fun getPosition(): Pair<Int, Int> {
        val x: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
        ).roundToInt()
        val y: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
        ).roundToInt()
        return x to y
    }
}
