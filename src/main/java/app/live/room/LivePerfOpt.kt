/*
 * Decides whether voice-room and frequent-call performance optimizations apply by combining config
 * switches with a per-room experiment value. Every check goes through isKtvVideoStreamOptimized,
 * which needs both the room's "ktv_video_stream_optimize" value to equal "1" and optEnable to be
 * on. The voice checks then defer to a flag in voicePerfOptConfig. The frequent-call checks first
 * require their own master switch, then accept either the room experiment or a config flag.
 */
package app.live.room

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room

object LivePerfOpt {

    /**
     * These settings are read once, when the object is first used, so later changes to them are
     * not seen by any check here.
     */
    val optEnable = LiveConfigSettingKeys.LIVE_VOICE_ROOM_PERF_OPT_ENABLE.value
    val voicePerfOptConfig = LiveConfigSettingKeys.LIVE_VOICE_ROOM_PERF_OPT_CONFIG.value

    val frequentCallOptEnabled = LiveConfigSettingKeys.LIVE_FREQUENT_CALL_OPT_ENABLE.value

    val frequentCallOptConfig = LiveConfigSettingKeys.LIVE_FREQUENT_CALL_OPT_CONFIG.value

    @JvmStatic
    fun isVoicePerfOptEnabled(room: Room? = null): Boolean {
        if (!isKtvVideoStreamOptimized(room)) {
            return false
        }
        return voicePerfOptConfig.adjustResolutionWithSinger
    }

    @JvmStatic
    fun isVoicePerfOptCallEnabled(room: Room): Boolean {
        if (!isKtvVideoStreamOptimized(room)) {
            return false
        }
        return voicePerfOptConfig.enableStopCaptureWhenStart
    }

    @JvmStatic
    fun isKtvVideoStreamOptimized(room: Room? = null): Boolean {
        // Without an explicit room, the current room of the live room view model is checked.
        val currentRoom = room ?: LiveRoomViewModel.getOrCreate()?.currentRoom?.value
        if (RoomAbConfig.getAbValue(currentRoom, "ktv_video_stream_optimize", "0") == "1"
            && optEnable
        ) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isFrequentCallOptEnabled(room: Room? = null): Boolean {
        if (!frequentCallOptEnabled) {
            return false
        }
        // With the master switch on, a room in the experiment turns this on even when the config's
        // enabled flag is false.
        return isKtvVideoStreamOptimized(room) || frequentCallOptConfig.enabled
    }

    @JvmStatic
    fun isFrequentCallDeferred(room: Room? = null): Boolean {
        if (!frequentCallOptEnabled) {
            return false
        }
        return isKtvVideoStreamOptimized(room) || frequentCallOptConfig.seiOpt
    }
}
