/*
 * Mute-state contract; audioMute returns a nullable Boolean, so null is distinct from false.
 */
package app.live.degrade

/**
 * 音频管理接口
 */
interface VoiceChatAudioControl {
    /**
     * 是否开启直播静音音频
     */
    fun isMuteEnabled(): Boolean

    fun audioMute(): Boolean?

    /**
     * 更新直播静音状态
     */
    fun updateMuteState(enabled: Boolean, tag: String)
}
