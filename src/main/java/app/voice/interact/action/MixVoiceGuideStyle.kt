/*
 * Style with a single command that enters the current collection; its priority of 1 sorts it after
 * default-priority styles in StyleComparator.
 */
package app.voice.interact.action

import app.voice.interact.intent.VoiceIntent
import voice.guide.VoiceGuideStyle

abstract class MixVoiceGuideStyle : VoiceGuideStyle() {
    override val styleId: Int = 1

    override val priority: Int = 1

    override val contents: List<Pair<VoiceIntent, String>>
        get() =
            listOf(
                VoiceIntent("enter_mix", null) to "进入当前合集",
            )
}
