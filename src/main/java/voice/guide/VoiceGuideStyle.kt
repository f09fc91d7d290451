/*
 * Contract for a voice guide: a styleId that the limiter uses as its key, command-phrase pairs, a
 * sort priority (default 0), a flag that skips the quota, and a replaceable title.
 */
package voice.guide

import app.voice.guide.VoiceGuideButtons
import app.voice.interact.intent.VoiceIntent

/**
 * 语音引导展示样式。
 */
abstract class VoiceGuideStyle {
    abstract val styleId: Int

    abstract val contents: List<Pair<VoiceIntent, String>>

    /**
     * 排序用的优先级。
     */
    open val priority: Int
        get() = 0

    /**
     * 是否未限制每天展示次数。
     */
    open val isUnlimited: Boolean
        get() = false

    open fun buildTitle(): String {
        return "试试说，${VoiceGuideButtons.viaName}："
    }

    abstract fun show()
}
