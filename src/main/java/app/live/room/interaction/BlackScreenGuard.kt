/*
 * Holds per-room flags used to spot a live player that shows no picture, and reports such cases as
 * one tracking event. Observers in this package write sessionActive and playerRendered from
 * LiveData values. report builds a map of user, room, anchor, entry params and player monitor
 * data. fixBlackScreen recreates a missing player client and reattaches its render view, and
 * checkSurface reports code "6" while a client is still preparing without a surface.
 */
package app.live.room.interaction

import android.view.ViewGroup
import app.live.room.LiveRoomViewModel
import live.room.enter.RoomSession
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.player.State
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import app.player.api.PlayerManager
import com.meituan.robust.ChangeQuickRedirect

class BlackScreenGuard(
    @JvmField val owner: androidx.lifecycle.LifecycleOwner?,
    @JvmField val roomId: Long,
) {

    @JvmField
    val readyState = ReadyState()

    @JvmField
    var active = true
    @JvmField
    var sessionActive = false
    @JvmField
    var playerRendered = false
    @JvmField
    var playerClient: ILivePlayerClient? = null
    @JvmField
    var foreground = false
    @JvmField
    var foregroundStartTime = 0L

    class ReadyState {
        @JvmField
        val ready = androidx.lifecycle.MutableLiveData<Boolean>()
    }

    /**
     * Only a switch to foreground stamps the time; going to background keeps the old
     * foregroundStartTime, so read it together with foreground.
     */
    fun setForeground(foreground: Boolean) {
        this.foreground = foreground
        if (foreground) {
            foregroundStartTime = System.currentTimeMillis()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Feature codes "1" to "6" get a fixed description; any other string gets an empty
         * feature_desc but is still sent as feature. With a null guard, room_id becomes the text
         * "null" and player_data is empty.
         */
        fun report(feature: String, guard: BlackScreenGuard?) {
            val map: HashMap<String, String> = hashMapOf()
            val room =
                (LiveRoomViewModel.getOrCreate()?.currentRoom?.value as Room?)
            map["type"] = "0"
            map["feature_desc"] = when (feature) {
                "1" -> "播放器没有被添加到根布局中"
                "2" -> "实际播放器与业务维护当前播放器不一致"
                "3" -> "播放器被遮挡"
                "4" -> "当前直播间对应的播放器被异常关闭/释放"
                "5" -> "拉流失败(not prepared)"
                "6" -> "surface没有ready"
                else -> ""
            }
            map["feature"] = feature
            map["user_id"] = GarviNiaSDKContext.getHostService()?.user()
                ?.currentUserId?.toString() ?: "-1"
            map["room_id"] = "${guard?.roomId}"
            map["anchor_id"] = room?.ownerUserId?.toString() ?: "-1"
            // Entry params are copied only when this filter exists; a missing key becomes an empty
            // string.
            EventTracker.getInstance().getFilter(EventParams::class.java)?.let {
                val from = it.getParams()["enter_from_merge"]
                map["enter_from_merge"] = from ?: ""
                val value = it.getParams()["enter_method"]
                map["enter_method"] = value ?: ""
            }
            map["player_data"] =
                guard?.playerClient?.monitorLogger()?.buildParams()?.toString() ?: ""
            guard?.playerClient?.monitorLogger()?.reportMessage("black_screen_detected")
            EventTracker.getInstance().track("livesdk_room_not_render_monitor", map)
        }

        /**
         * Does nothing unless fixExBlackScreen is on and the room's player context has no client;
         * only then does it create one and clear renderBlocked.
         */
        @JvmStatic
        fun fixBlackScreen(roomSession: RoomSession, playerView: AbsLivePlayerView) {
            if (PlayerManager.playerConfig.fixExBlackScreen) {
                val holder = PlayerManager.getOrCreatePlayerContext(roomSession.roomId, roomSession.pseudoLiving)
                if (holder.playerClient == null) {
                    holder.createClient(roomSession.playerConfig)
                    holder.playerClient?.logger()?.logPlayerClient("try to fix black screen!")
                    roomSession.roomState.renderBlocked.value = false
                    // Move the render view into the player view when it is attached elsewhere
                    playerView.renderView.selfView.takeIf { it.parent != playerView }?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                        playerView.addView(it)
                    }
                }
            }
        }

        /**
         * A null client or any state other than Preparing reports nothing.
         */
        internal fun checkSurface(guard: BlackScreenGuard, client: ILivePlayerClient?) {
            val preparing = client?.getCurrentState() as? State.Preparing
            if (preparing != null && !preparing.surfaceReady) {
                report("6", guard)
            }
        }
    }

}
