/*
 * Supplies a fixed set of quick voice actions as a guide style. Priority and style id come from
 * two mutable limits, which both start at 2.
 */
package app.voice.interact.action

import voice.guide.VoiceGuideStyle
import app.voice.interact.intent.VoiceIntent

abstract class AbstractQuickActions: VoiceGuideStyle() {

    var primaryLimit = 2

    var secondaryLimit = 2

    override val priority: Int
        get() = primaryLimit

    override val styleId: Int
        get() = secondaryLimit

    /**
     * A new list is built on each read. Every intent carries no slots and is paired with its
     * spoken prompt.
     */
    override val contents: List<Pair<VoiceIntent, String>>
        get() = listOf(
        VoiceIntent("next_feed", null) to "播放下一个",
        VoiceIntent("collect", null) to "收藏",
        VoiceIntent("digg", null) to "点赞",
        VoiceIntent("open_comment", null) to "看评论"
    )
}
