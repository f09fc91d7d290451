/*
 * Playback-scene style with styleId 3 that offers resuming play, movies and the game channel.
 */
package app.voice.interact.action

import app.voice.interact.intent.VoiceIntent
import com.ss.android.ugc.aweme.voice.interact.model.Slot
import voice.guide.VoiceGuideStyle

/**
 * 播放场景语音引导样式。
 */
abstract class PlaybackVoiceGuideStyle : VoiceGuideStyle() {
    /**
     * Nothing here changes it, so isUnlimited stays true and VoiceGuideLimiterImpl.shouldShow lets
     * this style through before any quota check.
     */
    private var enabled: Boolean = true

    override val styleId: Int = 3

    override val isUnlimited: Boolean get() = enabled

    /**
     * The third command fills the sub_tab slot instead of tab.
     */
    override val contents: List<Pair<VoiceIntent, String>>
        get() =
            listOf(
                VoiceIntent("resume_play", null) to "播放",
                VoiceIntent("switch_tab", listOf(Slot("tab", "movie"))) to "我要看电影",
                VoiceIntent("switch_tab", listOf(Slot("sub_tab", "game"))) to "看游戏频道",
            )
}
