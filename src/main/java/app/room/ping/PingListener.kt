package app.room.ping

import app.audio.focus.CacheDataContext
import app.core.ServiceManager
import app.live.listeners.HostService
import app.player.api.PlayerManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

class PingListener(val observer: RoomPingObserver) : CacheDataContext.CacheDataItem {
    override fun onPingError(errorCode: Int) {
        // Only code 30004 counts as a kick-out; every other code ends the room as live-end, and
        // the code is put in the source tag.
        if (30004 == errorCode) {
            observer.roomEngine.endRoom(EndReason.PING_KICK_OUT)
        } else {
            observer.roomEngine.endRoom(EndReason.LIVE_END(), "key_live_end_source", "sourcePingExcept30004_$errorCode")
        }
    }

    override fun onNetworkReconnect() {
        val userService = (GarviNiaSDKContext.getHostService() as HostService).user()
        // Re-entry is skipped when the user is logged out or no room id is set, since there is no
        // room to rejoin.
        if (!userService.isLogin || observer.roomSession.roomId == 0L) {
            return
        }
        observer.roomEngine.enterRoom()
    }

    override fun onPingFinished() {
        observer.roomEngine.endRoom(EndReason.LIVE_END(), "key_live_end_source", "sourcePingFinished")
    }

    // Returns false once the player was stopped after audio focus had been lost for more than 10 s.
    override fun shouldStopPlayer(): Boolean {
        // A player that is known not to be playing lets the caller stop it at once.
        val playerEvents = observer.roomSession.getEventHub()
        if (playerEvents?.playing?.getValue() == false) return true
        if (LiveSettingKeys.LIVE_ENABLE_STOP_PLAYER_AFTER_LOSS_AUDIO_FOCUS.value && observer.roomSession.getPlayerClient() != null) {
            val fragment = observer.roomSession.fragmentProvider.invoke()
            if (fragment != null && !fragment.isResumed) {
                val needMuteAudio = ServiceManager.getService(IRoomService::class.java) as IRoomService
                // Needs all of these: focus was lost (time not -1), more than 10000 ms have passed
                // since then, and the page is not in full-page mute. Lost at t=0 and checked at
                // t=10001 passes.
                if (!needMuteAudio.isOnNeedMuteAudioFullPage && observer.roomSession.getPlayerClient()?.getAudioLostFocusTime() != -1L && System.currentTimeMillis() - observer.roomSession.getPlayerClient()!!.getAudioLostFocusTime() > 10000) {
                    val dataCenter = observer.roomSession.dataCenter
                    if (dataCenter != null) {
                        val messageManager = dataCenter["data_message_manager", null as IMessageManager?]
                        messageManager?.stopMessage(false)
                    }
                    // Messages stop first, then the player, then the flag is set; returning false
                    // tells the caller the stop is already done.
                    PlayerManager.getOrCreatePlayerContext(observer.roomSession.roomId, observer.roomSession.pseudoLiving).stop(false)
                    observer.roomSession.isStoppedInBackground = true
                    return false
                }
            }
        }

        return true
    }

    override fun onPingStat(seq: Long, time: Long) {
    }
}
