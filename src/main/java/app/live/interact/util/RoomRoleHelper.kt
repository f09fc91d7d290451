/*
 * Decides whether a user counts as an anchor for a room. It checks, in order, the cross-room link
 * guest, the multi-anchor linked users, the room owner and the official channel user. It answers
 * at the first match, and PatchProxy may supply the answer first through changeQuickRedirect.
 */
package app.live.interact.util

import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.base.robust.link.LinkCrossRoomDataHolder
import app.core.ServiceLocator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RoomRoleHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 命中任一主播身份时返回 1，否则返回 0
    @JvmStatic
    fun isRoomAnchor(userId: Long, room: Room?): Int {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(userId, room),
            null,
            changeQuickRedirect,
            true,
            85470
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Int
        }
        var room = room
        // The first two checks need no room, so a linked guest counts even when room is null.
        if (userId == LinkCrossRoomDataHolder.getInstance().guestUserId) {
            return 1
        }
        ServiceLocator.getService(IInteractService::class.java)?.multiAnchorService?.apply {
            //检验是否是连线嘉宾
            if (this.hasLinkedUser(userId)) {
                return 1
            }
        }
        // A null room falls back to the current room from IRoomService. If that is also missing,
        // only the checks above can give 1.
        if (room == null) {
            room = ServiceLocator.getService(IRoomService::class.java)?.currentRoomFromRoomContext
        }
        if (room != null && room.ownerUserId == userId) {
            return 1
        }
        // 获取芝麻号主播信息
        val zhimaId = getZhimaId(room)
        return if (zhimaId != null && zhimaId == userId) 1 else 0
    }

    private fun getZhimaId(room: Room?): Long? {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(room),
            this,
            changeQuickRedirect,
            false,
            85468
        )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Long?
        }
        // Null when the room, its official channel info or its channel user is missing, which
        // makes the last check in isRoomAnchor give 0.
        val user = room?.officialChannelInfo?.channelUser
        val zhimaId = user?.id
        return zhimaId
    }
}
