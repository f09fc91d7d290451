/*
 * Builds string maps for two game-invite analytics events and sends them through EventTracker,
 * both tagged with event_type g_app_game and the host app id. Activation takes its room and anchor
 * from the Room argument. Invitation-start looks the room up in LiveRoomViewModel instead.
 */
package app.game.invite

import app.core.ServiceLocator
import app.event3.findViewModel
import app.live.message.GameInviteModels
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdkapi.depend.model.live.Room

object InviteAnalytics {
    fun reportGameActivation(
        room: Room,
        gameSwitchInfo: GameInviteModels.GameSwitchInfo?,
        inviteItem: GameInviteModels.InviteItem?,
        schema: String
    ) {
        val userService2 = ServiceLocator.getService(IUserService::class.java)
        val userId = userService2.user().currentUserId
        val tracker = EventTracker.getInstance()
        val extra = mutableMapOf<String, String>().apply {
            // A missing owner gives an empty anchor_id. An absent switch info or invite item below
            // gives the literal text null, because string templates render null that way.
            put("anchor_id", room.owner?.idStr ?: "")
            put("room_id", room.idStr)
            put("live_app_id", "${ServiceLocator.getService(IHostContext::class.java).appId()}")
            put("game_id", "${gameSwitchInfo?.gameId}")
            put("play_kind", "${gameSwitchInfo?.playKind}")
            put("switch_id", "${gameSwitchInfo?.id}")
            put("invite_id", "${inviteItem?.id}")
            put("user_id", "$userId")
            put("schema", schema)
            // Invite kind 1 logs 1, kind 2 logs 3 and kind 3 logs 2; any other or null kind logs
            // an empty string.
            put("process_type", when (inviteItem?.kind) {
                1 -> "1"
                2 -> "3"
                3 -> "2"
                else -> ""
            })
            put("event_type", "g_app_game")
        }
        tracker.sendLog("livesdk_appgame_game_activation", extra)
    }

    fun reportInvitationStart(
        gameId: Long,
        playKind: Int,
        switchId: Long,
        inviteId: Long,
        action: Boolean,
        processType: Int,
    ) {
        val viewModel = findViewModel(LiveRoomViewModel::class.java)
        // If either cast fails, activeRoom is null, so room_id and anchor_id are logged as the
        // text null.
        val activeRoom = (viewModel as? LiveRoomViewModel)?.currentRoom?.value as? Room
        val tracker = EventTracker.getInstance()
        val extra = mutableMapOf<String, String>().apply {
            put("room_id", "${activeRoom?.id}")
            put("live_app_id", "${ServiceLocator.getService(IHostContext::class.java).appId()}")
            put("game_id", "$gameId")
            put("play_kind", "$playKind")
            put("anchor_id", "${activeRoom?.owner?.idStr}")
            put("switch_id", "$switchId")
            put("invite_id", "$inviteId")
            // A true action logs 1 and a false one logs 2.
            put("action", if (action) "1" else "2")
            put("event_type", "g_app_game")
            put("process_type", "$processType")
        }
        tracker.sendLog("livesdk_appgame_invitation_start", extra)
    }
}
