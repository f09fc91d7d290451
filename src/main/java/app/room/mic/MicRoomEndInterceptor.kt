/*
 * Intercepts the room-end chain so that viewers of a mic room can be moved to a backup room when
 * the live ends. Only a LIVE_END for a room with a mic room field reaches handleMicRoomEnd; every
 * other end calls chain.proceed at once. That method lets the end proceed when the official
 * channel is still scheduled 10 or more seconds ahead, for loyal audience, or when no backup room
 * id is set. Otherwise jumpToBackupRoom posts a forced jump request on the event bus and the chain
 * is not proceeded.
 */
package app.room.mic

import android.os.Bundle
import app.core.ServiceManager
import app.events.EventBus
import app.live.player.state2.PlayStateHolder
import app.live.seat.ActivityJumpRequest
import app.live.stats.EventTracker
import g.a.a.n.a.lifecycle.LifecycleInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.config.defaults.ServerClock
import live.player.interceptor.EndRoomInterceptor
import live.room.enter.RoomSession
import live.search.params.EventParams

class MicRoomEndInterceptor(private val session: RoomSession) : EndRoomInterceptor, LifecycleInfo {
    /**
     * Both fields start empty and keep the last values copied from the event params, so a key
     * missing from the params reuses the earlier value.
     */
    private var enterFromMerge: String? = ""
    private var enterMethod: String? = ""

    override fun getPageName(): String {
        return "a100.b9000.a2101"
    }

    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun getExtras(): Map<String, Any?>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40847)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Map<String, Any>?
        }
        return null
    }

    override fun isSilent(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40851)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Falls back to the interface's default when the proxy does not handle the call.
        return super<EndRoomInterceptor>.isSilent()
    }

    override fun onEndRoomIntercept(chain: EndRoomInterceptor.EndRoomResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(chain), this, changeQuickRedirect, false, 40848).isSupported) {
            return
        }
        // Other end reasons, and rooms without a mic room field, pass straight down the chain.
        if (chain.getEndReason() is EndReason.LIVE_END) {
            val room = session.room
            if (room != null && room.hasMicRoomField()) {
                handleMicRoomEnd(chain)
                // Returns without proceeding; handleMicRoomEnd alone decides between proceeding
                // and jumping.
                return
            }
        }
        chain.proceed()
    }

    private fun handleMicRoomEnd(chain: EndRoomInterceptor.EndRoomResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(chain), this, changeQuickRedirect, false, 40850).isSupported) {
            return
        }
        // Missing channel info yields 0, making the gap negative so the checks below run. With
        // endTimestamp 1000 s and a clock of 995000 ms, the gap is 1000 - 995 = 5, below 10; at
        // 985000 ms the gap is 15 and the end proceeds.
        val endLiveTime = session.room?.officialChannelInfo?.endTimestamp ?: 0L
        // The room is still scheduled to run for a while: let the end proceed normally.
        if (endLiveTime - ServerClock.currentTimeMillis() / 1000 >= 10) {
            chain.proceed()
            return
        }
        val iMicRoomService: IMicRoomService? = ServiceManager.getService(IMicRoomService::class.java)
        // Loyal audience members are logged and allowed to end normally, with no jump.
        if (iMicRoomService != null && iMicRoomService.isLoyalAudience()) {
            Logger.d("mic room: loyal audience end room")
            session.logService?.logCore(this, "mic ending", extra = mapOf("endMic" to 1))
            chain.proceed()
            return
        }
        if (session.room?.officialChannelInfo != null && session.room?.officialChannelInfo?.backupRoomId != 0L) {
            // Jump to the backup room instead of ending.
            jumpToBackupRoom(session.room?.officialChannelInfo?.backupRoomId ?: 0L)
            // The jump replaces the end: the chain is left unproceeded.
            return
        }
        chain.proceed()
    }

    private fun jumpToBackupRoom(backupRoomId: Long) {
        // A zero id returns at once, so no jump request is posted.
        if (PatchProxy.proxy(arrayOf<Any?>(backupRoomId), this, changeQuickRedirect, false, 40849).isSupported || backupRoomId == 0L) {
            return
        }
        val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java)!!
        // Only keys present in the tracker's EventParams overwrite the stored values.
        if (dataFilter.getParams().containsKey("enter_from_merge")) {
            enterFromMerge = dataFilter.getParams()["enter_from_merge"] as String?
        }
        if (dataFilter.getParams().containsKey("enter_method")) {
            enterMethod = dataFilter.getParams()["enter_method"] as String?
        }
        val bundle = Bundle()
        bundle.putString("enter_from_merge", enterFromMerge)
        bundle.putString("enter_method", enterMethod)
        bundle.putBoolean("is_mic_room_refresh", true)
        val activityJumpRequest = ActivityJumpRequest(backupRoomId, "live_detail", bundle).apply {
            jumpSource = "jump_source_mic_room"
            source = "sourceJumpTpOtherEndMicRoomTask"
        }
        val iInteractService: IInteractService? = ServiceManager.getService(IInteractService::class.java)
        val userInfo = ServiceManager.getService(IUserService::class.java).user()?.currentUser
        // When the current user is the mic room host and is online, the current play position is
        // stored under "is_host_auto_apply" before the jump; missing services or user skip this.
        if (iInteractService != null) {
            val interactAudienceService = iInteractService.interactAudienceService
            if (interactAudienceService != null) {
                val user = userInfo as? User
                if (user != null && iInteractService.isMicRoomHost(user.id) && interactAudienceService.isOnlineUser(false, user)) {
                    IInteractService.micRoomHostStateMap.put("is_host_auto_apply", PlayStateHolder.getInstance().position)
                }
            }
        }
        // forceJump is set just before the request is posted, so the jump is forced.
        activityJumpRequest.forceJump = true
        EventBus.getInstance().post(activityJumpRequest)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
