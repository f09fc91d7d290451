/*
 * Guide for another user's homepage with styleId 5, which VoiceGuideStyleFactory builds for id 3.
 * It offers following the author and opening a collection, reports the display under
 * others_homepage, and places the bubble 16dp from the left.
 */
package app.voice.interact.action

import android.content.res.Resources
import android.util.TypedValue
import app.voice.guide.VoiceGuideTracker
import app.voice.interact.intent.VoiceIntent
import kotlin.math.roundToInt

class OthersHomepageVoiceGuideStyle : BaseVoiceGuideStyle() {
    override val styleId: Int = 5

    override val contents: List<Pair<VoiceIntent, String>>
        get() =
            listOf(
                VoiceIntent("follow", null) to "关注作者",
                VoiceIntent("enter_mix", null) to "查看合集",
            )

    override fun show() {
        super.show()
        VoiceGuideTracker.showVoiceGuide("others_homepage", contents, "homepage")
    }

    /**
     * At density 3 this gives 48px by 72px.
     */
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
