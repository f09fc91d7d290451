/*
 * Works out, once at construction, how the viewing user relates to the target user and to the
 * room. The flags are vars, but nothing here recomputes them.
 */
package app.live.profile.follow

import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.core.ServiceManager
import live.base.robust.link.LinkCrossRoomDataHolder
import live.room.profile.RoomInfoProvider

class ProfileRoomState(
    mRoom: RoomInfoProvider,
    val currentUserId: Long,
    val targetUserId: Long
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val room: RoomInfoProvider = mRoom

    var isSelf: Boolean = currentUserId == targetUserId
    var isRoomOwner: Boolean = currentUserId == room.ownerUserId
    /**
     * True at once when the target is the current cross-room guest. Otherwise it asks the
     * multi-anchor service, and a missing service or component counts as false.
     */
    var isMultiAnchor: Boolean = run {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any?>(),
            this,
            changeQuickRedirect,
            false,
            53019
        )
        if (result.isSupported) {
            result.result as Boolean
        } else {
            if (LinkCrossRoomDataHolder.getInstance()
                    .guestUserId == targetUserId
            ) true else ServiceManager.getService(
                IInteractService::class.java
            )?.multiAnchorService?.hasLinkedUser(
                targetUserId
            ) ?: false
        }
    }
    /**
     * Compares against room.owner, not ownerUserId as isRoomOwner does, so a null owner makes this
     * false.
     */
    var isTargetOwner: Boolean = room.owner?.id == targetUserId
    var isAvailable: Boolean = room.isMicRoom
}
