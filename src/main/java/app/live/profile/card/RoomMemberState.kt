/*
 * Computes once, at construction, how the viewed user (userId) and the current user
 * (currentUserId) relate to a room. The flags are vars, but nothing in this class recomputes them.
 */
package app.live.profile.card

import app.core.ServiceLocator
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.link.LinkCrossRoomDataHolder
import live.room.profile.RoomInfoProvider

class RoomMemberState(
    room: RoomInfoProvider,
    userId: Long,
    currentUserId: Long
) {
    val currentUserId: Long
    var isAnchor: Boolean
    var isLiving: Boolean
    var isMultiAnchor: Boolean
    var isOwner: Boolean
    var isSelf: Boolean
    val room: RoomInfoProvider

    init {
        this.room = room
        this.currentUserId = currentUserId
        // For example, userId 5, currentUserId 5 and ownerUserId 9 give isSelf true and isAnchor
        // false; isOwner instead compares currentUserId with the room owner's id and is false when
        // the owner is null.
        this.isSelf = userId == currentUserId
        this.isAnchor = userId == room.ownerUserId
        // canPickMultiGuest reads currentUserId, so it must run after that field is assigned
        // above.
        this.isMultiAnchor = canPickMultiGuest
        val owner = room.owner
        this.isOwner = owner != null && owner.id == currentUserId
        this.isLiving = room.isMicRoom
    }

    private val canPickMultiGuest: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                39975
            )
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            // True when the cross-room holder's guest is the current user, or otherwise when the
            // multi-anchor service lists the current user as linked; a missing service gives
            // false.
            var z = false
            if (LinkCrossRoomDataHolder.getInstance().guestUserId != this.currentUserId) {
                val iInteractService =
                    ServiceLocator.getService(IInteractService::class.java) as IInteractService?
                if (iInteractService != null) {
                    val multiAnchorService = iInteractService.getMultiAnchorService()
                    if (multiAnchorService != null && multiAnchorService.hasLinkedUser(this.currentUserId)) {
                        z = true
                    }
                }
            } else {
                z = true
            }
            return z
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
