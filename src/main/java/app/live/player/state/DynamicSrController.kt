/*
 * Responds to a player's Playing state and pushes super-resolution, decoding and looping flags to
 * the host's listener. handlePlaying reads the host's session config and posts two actions to the
 * main thread. One of them, PlayingStateAction, stores its loading observer in srObserver so that
 * a later playing state can remove it. applySrSettings works from a room config, a global
 * dynamic-SR setting, the AI service and whether the player client is used for preview.
 */
package app.live.player.state

import live.util2.LiveUtils
import app.core.ServiceLocator
import app.live.model3.LiveMode
import live.room.core.LiveRoomConfig
import app.common.util.postToMainThread
import app.live.player.k3.PlayerHost
import app.live.player.k3.PlayerState
import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.live.livepullstream.api.LivePlayerClientPool
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.player.LivePlayerStateMachine

class DynamicSrController(
    var context: PlayerHost,
    val livePlayerStateMachine: LivePlayerStateMachine
) {
    /** The loading observer added by the last playing state. */
    internal var srObserver: DynamicSrObserver? = null

    /** A Playing effect: the playing flags and the mute flag, and the SR settings on each loading change of the session. */
    fun handlePlaying(state: PlayerState.Playing) {
        // With no session info nothing is posted, and srObserver keeps its previous observer.
        val config = context.sessionInfo ?: return
        postToMainThread(action = PlayingStateAction(context, this, state, config))
        postToMainThread(action = ValueUpdateHandler(context, this, state, config))
    }

    fun applySrSettings(config: LiveRoomConfig) {
        val dynamicSrConfig = LiveSettingKeys.LIVE_AI_DYNAMIC_SR.value
        if (dynamicSrConfig.enable == 1) {
            val listener = context.listener
            if (listener != null) {
                // Access AI service
                val service = ServiceLocator.getService(IAiService::class.java)
                // This is set only when the setting's enable is 1 and a listener exists; a missing
                // AI service turns it off.
                listener.setDynamicSrEnabled(service != null && service.isDynamicSREnable())
            }
        }
        val isHardwareDecode = config.streamType != LiveMode.AUDIO
        context.listener?.setHardwareDecode(isHardwareDecode)
        context.listener?.setAudioOnly(false)
        val clientIsPreviewUse = LivePlayerClientPool.clientIsPreviewUse(context.playerClient)
        // Audio streams never loop, a preview client follows the preview SR setting, and every
        // other client gets true.
        val isLooping = if (config.streamType == LiveMode.AUDIO) {
            false
        } else if (clientIsPreviewUse) {
            LiveUtils.getSettingValue(
                LiveConfigSettingKeys.LIVE_PREVIEW_ENABLE_SR,
                "LiveConfigSettingKeys.LIVE_PREVIEW_ENABLE_SR",
                "LiveConfigSettingKeys.LIVE_PREVIEW_ENABLE_SR.value"
            ) as Boolean
        } else {
            true
        }
        context.listener?.setLooping(isLooping)
    }
}
