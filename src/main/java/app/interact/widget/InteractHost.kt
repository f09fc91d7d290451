/*
 * Declares what a room component must provide to host link widgets. It exposes the link
 * controller, the current linker list and a mode, finds or creates a BaseLinkWidget for a
 * LinkSession, and registers room list callbacks for link state changes and completion. Callback2
 * is the listener side, receiving link, invite, join, kick-out and clear events.
 */
package app.interact.widget

import app.interaction.landscape.LinkSession
import app.live.callback.RoomComponent
import app.live.callback.VideoSize2
import app.live.player.user.InviteUserInfo
import app.sytato.model.SytatoMember
import app.live.interact.pk.PkWidgetHost
import g.a.a.b.a.r.callback.RoomCallbacks
import com.bytedance.android.live.renberex.api.BaseLinkWidget

interface InteractHost : RoomComponent {

    val linkController: VideoSize2

    val linkers: List<SytatoMember>

    val mode: Int

    fun findWidget(task: LinkSession): BaseLinkWidget

    fun createWidget(task: LinkSession): BaseLinkWidget

    fun hasLinkedUser(userId: Long): Boolean

    fun onLinkStateChanged(callback: RoomCallbacks.RoomListCallbacks)

    fun onLinkFinished(callback: RoomCallbacks.RoomListCallbacks)

    fun getLinkConfig(first: Boolean, second: Boolean): PkWidgetHost

    interface Callback2 {
        /**
         * Here success is nullable, unlike in onInviteResult, so implementations must handle a
         * missing outcome.
         */
        fun onLinkResult(
            success: Boolean?,
            linkerId: Long,
            code: Long,
            linkType: Int,
            seatId: Long,
            description: String?
        )

        fun onInviteResult(
            success: Boolean,
            requestId: Int,
            seatId: Long,
            userId: Long,
            inviteType: Int,
            inviteId: Long,
            errorMsg: String?,
            inviteResult: InviteUserInfo
        )

        fun onUserJoined(oldLinkers: Long, newLinkers: Long)

        fun onKickOut(
            kickedUserId: Long,
            operatorId: Long,
            kickType: Long,
            reason: String?,
            seatId: Int,
            currentLinkerCount: Int
        )

        fun onClear()
    }
}
