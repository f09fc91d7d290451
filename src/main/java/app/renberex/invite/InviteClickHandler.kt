/*
 * Handles a tap on one entry of the audience invite list. It first checks the room's link mode and
 * may refuse the tap with a toast, then acts by the adapter's listType. For listType 0 it does one
 * of two things. When the waiting entry has expired and the anchor option is enabled, it opens the
 * member's profile card. Otherwise it logs a pass, marks the entry acceptReady and hands it to the
 * adapter callback's onInvited. For any other listType it logs and tracks the invite, sends it
 * through the anchor or admin service, and reports the entry through onInviteRemoved.
 */
package app.renberex.invite

import android.view.View
import app.common.util.ToastUtils
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.events.EventBus
import app.interact.audience2.OptGroupSettings
import app.link.event.LinkLogger
import app.link.event.SytaToReporter
import app.link.event.LinkPermission
import app.sytato.platform.model.LinkPlayerInfo
import g.a.a.b.a.r.callback.InteractAdminService
import g.a.a.b.a.r.callback.InteractAnchorService
import app.live.callback.BitFlags
import app.live.guest.connection.log.AudienceConnectionLogger
import app.live.stats.EventTracker
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.util2.LiveUtils

/**
 * 邀请列表条目的点击处理
 * 功能逻辑：
 * 1.检查当前房间的连麦状态
 * 2.根据列表类型上报邀请或发起连线邀请
 */

class InviteClickHandler(
    val user: User,
    val viewState: AudienceInviteAdapter,
    holder: AudienceViewHolder,
    val linkPlayerInfo: LinkPlayerInfo
) : (View) -> Unit {

    /**
     * The link-mode checks run before any list handling, so a refused tap leaves the entry, the
     * logs and the callback untouched.
     */
    override fun invoke(view: View) {
        // 1.检测自己当前房间的连麦状态
        val currentLinkMode =
            ServiceLocator.getService(IInteractService::class.java).linkMode
        // The PK state falls back to DISABLED when the holder has no data_pk_state value, which
        // lets the tap through in the first branch below.
        val pkState = LinkCrossRoomDataHolder.getInstance()
            .get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
        // Mask 64 is checked only when mask 4 is absent. A mode for which both checks hold takes
        // this first branch, and it is let through whenever the PK state is DISABLED.
        if (BitFlags.hasFlags(currentLinkMode, 4)) {
            if (pkState != LinkCrossRoomDataHolder.PkState.DISABLED) {
                ToastUtils.showResToast(R.string.garvinia_pk_interact_reject)
                return
            }
        } else if (BitFlags.hasFlags(currentLinkMode, 64)) {
            ToastUtils.showResToast(R.string.garvinia_live_interact_in_progress)
            return
        }
        // 2.根据列表类型处理点击
        if (viewState.listType == 0) {
            when {
                // A null waitingInfo makes hasExpired compare as null rather than true, so entries
                // without waiting info always take the accept branch.
                linkPlayerInfo.waitingInfo?.hasExpired == true
                        && OptGroupSettings.isAnchorOptEnabled() -> {
                    EventBus.getInstance().post(UserProfileEvent(linkPlayerInfo.user)
                            .setClickUserPosition("pk_linked_audience")
                            .setReportSource("audience_audio")
                            .setReportType("data_card_linked_audience"))
                }
                else -> {
                    with(linkPlayerInfo.user) {
                        // The role is logged as anchor when hasPermission is set and as
                        // administrator otherwise. The apply-reason flag is false when waitingInfo
                        // or its applyReason is null or empty.
                        LinkLogger.logAudiencePass(
                                id,
                                if (viewState.hasPermission) "anchor" else "administrator",
                                null,
                                "list",
                                !linkPlayerInfo.waitingInfo?.applyReason.isNullOrEmpty(),
                                isFollow = this.isFollowing
                        )
                    }
                    // acceptReady is set before onInvited, so the callback already sees the entry
                    // as ready. With a null callback the flag is still set.
                    linkPlayerInfo.acceptReady = true
                    viewState.callback?.onInvited(linkPlayerInfo)
                }
            }
        } else {
            val anchorService = InteractAnchorService.provider.getInstance()
            anchorService?.getListeners()?.audiences?.firstOrNull {
                user.secUid == it.user.secUid
            }
            // The invite log runs before the room check, so it is written even when currentRoom is
            // null and nothing is sent.
            AudienceConnectionLogger.logInvite(user.id.toString(), "list", viewState.hasPermission)
            // The entry is marked invited only when the invite request is sent below.
            // Tracking and the invite request run only when a current room exists. The callback
            // is notified only after the invite request is sent.
            viewState.currentRoom?.let { room ->
                val roomId = room.id
                // track
                val param = LiveUtils.singletonMap("page", "list") as HashMap<String, String>
                // invite_type uses the same anchor or administrator choice as the pass log for
                // listType 0.
                param["invite_type"] =
                    if (viewState.hasPermission) "anchor" else "administrator"
                EventTracker.getInstance()
                    .track(
                        "livesdk_guest_connection_anchor_invite",
                        param,
                        Room::class.java
                    )
                // There are three outcomes. With hasPermission the invite goes through the anchor
                // service. Without it, a user with operate permission sends it through the admin
                // service. Anyone else gets a toast and an exception report, and the entry's flags
                // are left unchanged.
                if (viewState.hasPermission) {
                    InteractAnchorService.provider.getInstance()?.inviteGuest(roomId, user.id, user.secUid, 1)
                    linkPlayerInfo.invited = true
                    // invited is set before onInviteRemoved, so the callback can read the updated
                    // flag.
                    viewState.callback?.onInviteRemoved(linkPlayerInfo)
                } else {
                    if (ServiceLocator.getService(IUserService::class.java).user().hasOperatePermission()) {
                        InteractAdminService.provider.getInstance()
                            ?.inviteGuest(roomId, user.id, user.secUid, 1)
                        linkPlayerInfo.invited = true
                        viewState.callback?.onInviteRemoved(linkPlayerInfo)
                    } else {
                        // The toast text depends only on whether the user is an admin. Both cases
                        // are reported the same way below.
                        if (ServiceLocator.getService(IUserService::class.java).user().isAdmin()) {
                            ToastUtils.showResToast(R.string.garvinia_admin_not_allow_operate_for_talk_room)
                        } else {
                            ToastUtils.showResToast(R.string.garvinia_guest_not_allow_operate_for_talk_room)
                        }
                        SytaToReporter.reportFenneVanAdminOperateException(LinkPermission.INVITE)

                    }
                }
            }
        }
    }
}
