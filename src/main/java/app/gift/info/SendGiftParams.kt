/*
 * Parameters for one gift send; @JvmOverloads lets Java callers pass only a leading run of the
 * arguments, and the target room and user ids are worked out on every read from the explicit
 * overrides or the Room.
 */
package app.gift.info

import app.gift.message2.PluginInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room

data class SendGiftParams @JvmOverloads constructor(

    val id: Long,

    val sendGiftFrom: SendGiftFrom,

    val _toUser: User? = null,

    private val _toRoomId: Long? = null,

    val sendType: Int = 0,

    val giftSource: Int = 0,

    val giftSourceLog: String = "",

    val requestSourceLog: String = "",

    val triggerWord: String = "",

    val extra: String = "",

    val buffLevel: Int = 0,

    val source: String = "gift_panel",

    val pluginInfo: ArrayList<PluginInfo>? = null,

    val isCustomizeGift: Boolean = false,

    // 礼物发送策略
    val sendGiftStrategy: SendGiftStrategy = SendGiftStrategy.ONE_SEND_ONE_REQUEST,

    val groupCount: Int = 1,

    val isProp: Boolean = false,

    // 是否是抖音免费礼物
    val isAwemeFreeGift: Int = 0,

    val room: Room? = null,

    val toEpisodeId: Long = 0,

    val scene: Int = 0
) {
    /**
     * Falls back to 0 when room is null.
     */
    val roomId: Long
        get() = room?.roomId ?: 0

    /**
     * An explicit _toRoomId wins over the Room's id: for example, a null override with roomId 42
     * gives 42, and no room at all gives 0.
     */
    val finalToRoomId: Long
        get() = _toRoomId ?: roomId

    /**
     * Fallback order: _toUser.id, then the room owner, then 0.
     */
    val finalToUserId: Long
        get() = _toUser?.id ?: room?.ownerUserId ?: 0
}
