/*
 * Holds one pending PK invite request and passes the invited user's details to registered
 * listeners once a loaded member list contains that user. currentLoading must be set before the
 * load arrives. InviteListCallback checks the loaded scene, finds the member, builds
 * InviteUserInfo, notifies every progress listener, then clears currentLoading.
 */
package app.live.interact.pk

import app.interact.widget.InteractHost
import app.sytato.automatch.LinkRankState
import app.sytato.model.SytatoMember
import app.live.player.user.InviteUserInfo
import g.a.a.b.a.r.callback.RoomCallbacks
import java.util.concurrent.ConcurrentHashMap

class PkInviteManager {
    var hostState: LinkRankState? = null
    var guestState: LinkRankState? = null

    var currentLoading : LoadingUserInfo? = null
    var invitingStatus: InvitingStatus? = null
    /**
     * A ConcurrentHashMap can be iterated while other threads add or remove listeners without a
     * ConcurrentModificationException.
     */
    val progressListeners = ConcurrentHashMap<Int, InteractHost.Callback2>()
    val smallInviteListener: RoomCallbacks.EmptyRoomCallbacks = InviteListCallback(7)
    val largeInviteListener: RoomCallbacks.EmptyRoomCallbacks = InviteListCallback(14)

    data class LoadingUserInfo(
        val scene: Int,
        val needAsk: Boolean,
        val timeSum: Int,
        val channelId: Long,
        val roomId: Long,
        val inviteType: Int,
        val inviteUserId: Long,
        val secInviteUserId: String?,
        val gameText: String?,
        val innerDialogTitle: String?,
    )

    data class InvitingStatus(val inviteUserId: Long, val channelId:Long, val roomId:Long)

    inner class InviteListCallback(type: Int): RoomCallbacks.EmptyRoomCallbacks() {
        override fun onLoaded(type: Int, members: List<SytatoMember>?) {
            // The type passed to onLoaded must equal the pending scene, otherwise the list is
            // ignored.
            val loading = currentLoading ?: return
            if (loading.scene != type) return
            members ?: return
            if (members.isNotEmpty()) {
                // 取最后一个匹配的成员
                val member = members.lastOrNull {
                    // If two entries match, the later one wins; if none match, currentLoading
                    // stays set for a later load.
                    it.user.id == currentLoading?.inviteUserId
                } ?: return
                onLinkMemberFound(member)
            }
        }
    }

    private fun onLinkMemberFound(member: SytatoMember) {
        // A member without a user returns early and leaves the request pending.
        val user = member.user ?: return
        val loading = currentLoading ?: return
        val info = InviteUserInfo(
            user.nickName,
            user.avatarThumb,
            user.gender,
            user.followInfo.followStatus,
            user.followInfo.followerCount,
            member.extra?.detail?.text,
            loading.gameText,
            loading.innerDialogTitle
        )
        // Every listener receives the same pending-request fields and info.
        for ((_, listener) in progressListeners) {
            listener.onInviteResult(loading.needAsk, loading.timeSum, loading.channelId, loading.roomId,
                loading.inviteType, loading.inviteUserId, loading.secInviteUserId, info)
        }
        // Cleared only after notifying, so a second matching load finds nothing pending and does
        // nothing.
        currentLoading = null
    }

}
