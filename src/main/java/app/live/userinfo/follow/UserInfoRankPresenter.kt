/*
 * Handles rank and CyvaLia events for the user-info area. As a message listener it forwards rank
 * list award messages of rank types 100 and 101 to the banner context. Its companion functions
 * serve the consumers: one reads the current room, join sets followPending and copies the user's
 * CyvaLia value, and onShowCyvaLiaPush inserts a push message through the message manager of
 * rankSource. Releasing clears followPending and detaches the listener.
 */
package app.live.userinfo.follow

import com.meituan.robust.ChangeQuickRedirect

import android.text.TextUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import room.userinfo.element.BaseMessageWidget
import app.common.image.messageManagerOf
import app.core.ServiceLocator
import app.live.datacenter.util.MessageConstructHelper
import app.live.message.BaseMessage
import app.live.message.RoomPushMessage
import app.live.room.InteractionViewModel
import app.navi.userinfo.context.api.ContextProvider
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.profit.provider.CyvaLiaViewContract
import live.search.params.EventParams

/**
 * User Information Ranking.
 *
 */
class UserInfoRankPresenter constructor(
    dataCenter: DataCenter,
    userInfoVM: ContextProvider,
    var rankSource: InteractionViewModel?,
    var giftState: CyvaLiaViewContract?
) : BaseMessageWidget(
    dataCenter,
    userInfoVM
), OnMessageListener {
    /**
     * Set by join when a logged-in user joins while the room owner is not yet followed; release
     * resets it.
     */
    var followPending: Boolean = false
    override fun release() {
        super.release()
        followPending = false
        messageManager?.removeMessageListener(this)
    }

    override fun onMessage(message: IMessage?) {
        // Null and non-BaseMessage input return at once.
        if (message !is BaseMessage) return
        // Message type ordinal 165 is the rank list award message.
        if (message.messageType?.ordinal == 165) {
            // Award messages of other rank types are dropped.
            if ((message as RankListAwardMessage).rankType == 100 || (message as RankListAwardMessage).rankType == 101) {
                userInfoVM.bannerContext.showRankListAward.send(message)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Gives the consumers access to the presenter's room; they treat null as no room.
         */
        fun currentRoomOf(presenter: UserInfoRankPresenter): Room? {
            return presenter.getRoom()
        }

        /**
         * Stops with an error log when no user is logged in. Otherwise, if the owner is known and
         * not followed, it sets followPending and sends the auto-follow flag, which is true only
         * when the fix setting is on. In every logged-in case it then copies the CyvaLia value and
         * runs the rank event.
         */
        fun join(presenter: UserInfoRankPresenter, user: User?) {
            if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
                LogUtils.error("UserInfoFanClubPresenter", "join fans club failed.Current user is unlogin")
                return
            }
            val owner: User? = presenter.getRoom()?.owner
            if (owner != null && !owner.isFollowing) {
                presenter.followPending = true
                if (LiveConfigSettingKeys.LIVE_FIX_FANS_CLUB_AUTON_FOLLOW.value
                ) {
                    LogUtils.info("UserInfoFanClubPresenter", "auto follow after join fans club")
                    presenter.userInfoVM.giftContext.autoFollowByJoinFans.send(true)
                } else {
                    presenter.userInfoVM.giftContext.autoFollowByJoinFans.send(false)
                }
            }
            val userInRoom: User? =
                presenter.dataCenter.get("data_user_in_room", null)
            // With no in-room user the copy is skipped; a null event user writes null.
            userInRoom?.setCyvaLia(user?.getCyvaLia())
            runRankEvent(presenter)
        }

        fun onShowCyvaLiaPush(
            presenter: UserInfoRankPresenter,
            roomId: Long,
            pushContent: String?,
            source: String?
        ) {
            // The content and the "#FF8533" colour come into the message; the other arguments are
            // fixed.
            val message: RoomPushMessage = MessageConstructHelper.createRoomPushMessage(
                roomId, null, "",
                5, pushContent, "#FF8533", "7", ""
            )
            // The drawable resource id is stored in displayCount.
            message.displayCount = R.drawable.garvinia_ic_live_fans_push
            // The source is set only when non-empty; otherwise the message's own value is left
            // untouched.
            if (!TextUtils.isEmpty(source)) {
                message.source = source
            }
            // If messageManagerOf yields null, the message is not inserted.
            messageManagerOf(presenter.rankSource)?.insertMessage(message, true)
        }

        private fun runRankEvent(presenter: UserInfoRankPresenter) {
            // A null rankSource or request page gives null here, so nothing is logged. Only
            // "weekly_rank" sends the contribution-list join event.
            val src = presenter.rankSource?.cyvaLiaRequestPage?.getValue() as String?
            if (src == "weekly_rank") {
                EventTracker.getInstance().sendLog("contribution_list_join_club", null, EventParams::class.java, Room::class.java)
            }
        }
    }
}
