/*
 * Maps a requested scene id to a guide style: only ids 2 and 3 produce one, and any other id gives
 * null.
 */
package app.voice.interact.action

import voice.guide.VoiceGuideStyle

/**
 * 语音引导展示场景。
 */
object VoiceGuideStyleFactory {
    /**
     * @param styleId 展示场景 id
     */
    fun createStyle(styleId: Int): VoiceGuideStyle? {
        return when (styleId) {
            2 -> MyPageVoiceGuideStyle()

            3 -> OthersHomepageVoiceGuideStyle()

            else -> null
        }
    }
}
