/*
 * Shared display path for styles that pop up a VoiceGuideWindow. show() fills the window from
 * buildTitle() and the spoken phrases of contents, then places it at the offsets from
 * getPosition(); subclasses override getPosition() to move the bubble.
 */
package app.voice.interact.action

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import app.thread2.ForegroundTracker
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.voice.guide.views.VoiceGuideWindow
import kotlin.math.roundToInt
import voice.guide.VoiceGuideStyle

abstract class BaseVoiceGuideStyle : VoiceGuideStyle() {
    override fun show() {
        val activity = ForegroundTracker.getCurrentActivity()
        if (activity != null) {
            VoiceGuideWindow(activity).let {
                it.title = this.buildTitle()
                // Only the phrase half of each pair is shown, joined by spaces, e.g. "查看喜欢 查看收藏".
                it.hint = this.contents.map { pair -> pair.second }.joinToString(" ")
                it.showAt(getPosition().first, getPosition().second, Gravity.BOTTOM or Gravity.START)
            }
        }
        // Logged even when there is no foreground activity and nothing was displayed.
        Logger.d("VIA", "showGuide: ${this.contents}")
    }

    /**
     * 语音引导弹层显示位置。
     * @return (X位置，Y位置)
     */
    open fun getPosition(): Pair<Int, Int> {
        // 默认 X位置 88dp, Y位置 24dp
        val x: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 88f, Resources.getSystem().displayMetrics
        ).roundToInt()
        val y: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
        ).roundToInt()
        // Converted with the system display metrics, so at density 2.75 the defaults come to 242px
        // by 66px.
        return x to y
    }
}
