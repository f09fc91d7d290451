/*
 * Personal homepage guide with styleId 4, which VoiceGuideStyleFactory builds for id 2. It shows
 * the base window with the favorite and collect commands, reports the display to
 * VoiceGuideTracker, and moves the bubble to a 16dp left offset.
 */
package app.voice.interact.action

import android.content.res.Resources
import android.util.TypedValue
import app.voice.guide.VoiceGuideTracker
import app.voice.interact.intent.VoiceIntent
import kotlin.math.roundToInt

class MyPageVoiceGuideStyle : BaseVoiceGuideStyle() {
    override val styleId: Int = 4

    override val contents: List<Pair<VoiceIntent, String>>
        get() =
            listOf(
                VoiceIntent("open_my_favorite", null) to "查看喜欢",
                VoiceIntent("open_my_collect", null) to "查看收藏",
            )

    override fun show() {
        super.show()
        // This report is sent after super.show() returns, even when no activity was in the
        // foreground.
        VoiceGuideTracker.showVoiceGuide("personal_homepage", contents, "homepage")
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
