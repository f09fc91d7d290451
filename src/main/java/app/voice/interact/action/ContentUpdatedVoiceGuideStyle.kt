/*
 * Guide style offered after content refreshes. It has styleId 0 and a title that names the
 * assistant through VoiceGuideButtons.viaName. Its tab-switching commands are rebuilt on each read
 * of contents, and show() is left to subclasses.
 */
package app.voice.interact.action

import app.voice.guide.VoiceGuideButtons
import app.voice.interact.intent.VoiceIntent
import com.ss.android.ugc.aweme.voice.interact.model.Slot
import theater.immersive.TheaterTabGate
import voice.guide.VoiceGuideStyle

/**
 * 内容更新后的语音引导样式。
 */
abstract class ContentUpdatedVoiceGuideStyle : VoiceGuideStyle() {
    override val styleId: Int
        get() = 0

    override fun buildTitle(): String {
        return "内容更新了，试试说：${VoiceGuideButtons.viaName}"
    }

    override val contents: List<Pair<VoiceIntent, String>>
        get() {
            // Mutable so the gated entry can be appended, and every read returns a new list.
            val list =
                mutableListOf(
                    VoiceIntent(
                        "switch_tab",
                        listOf(Slot("tab", "follow")),
                    ) to "打开关注",
                    VoiceIntent(
                        "switch_tab",
                        listOf(Slot("tab", "live")),
                    ) to "打开直播",
                    VoiceIntent(
                        "switch_tab",
                        listOf(Slot("tab", "discovery")),
                    ) to "打开发现",
                )
            // The theater command is added last, and only while TheaterTabGate reports the tab as
            // available, so the list holds three or four entries.
            if (TheaterTabGate.isTheaterTabAvailable()) {
                list.add(
                    VoiceIntent(
                        "switch_tab",
                        listOf(Slot("tab", "theater")),
                    ) to "打开放映厅",
                )
            }
            return list
        }
}
