/*
 * Binds one anchor row of the group-live gift dialog from a GroupShowUser, a position value and a
 * TicketViewModel. Construction reads the current room from LiveRoomViewModel. bind fills avatar,
 * name and counts, then sets which info lines are visible from inx, and lets ticketType 2 override
 * that layout. Last, it wires the send button to a SendGiftClickListener. The view fields start
 * null, and every access to them is null-safe, so unassigned views are skipped.
 */
package app.gift.grouplive.anchorlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.NumberFormatter
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.event3.findViewModel
import app.gift.message2.GroupShowUser
import app.live.gift.ticket.TicketViewModel
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.util2.LiveUtils

abstract class GiftItemHolder(itemView: View, val fragment: GroupLiveAnchorDialog) :
    GiftItemViewHolder(itemView) {

    var avatarView: ImageView? = null
    var nameView: TextView? = null
    var fansCountView: TextView? = null
    var ticketView: TextView? = null
    var sendGiftButton: View? = null
    var divider: View? = null
    var giftHintView: TextView? = null
    var sendToView: TextView? = null
    /** The sound wave shown beside a live anchor; the row layouts carry it. */
    var musicWave: View? = null

    /**
     * user is replaced on each bind. room is set only once, in init.
     */
    var user: User? = null
    var room: Room? = null

    init {
        // The room value is read once here, and bind does not re-read it.
        val roomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        room = roomViewModel?.currentRoom?.value

        val currentUser: Any =
            ServiceLocator.getService(IUserService::class.java).user().currentUser
        val currentUserInfo =
            ServiceLocator.getService(IUserService::class.java).user()
    }

    override fun bind(giftDescribeInfo: GroupShowUser?, inx: Long, giftInfo: TicketViewModel?) {
        user = giftDescribeInfo?.showUser
        val currentUser: Any =
            ServiceLocator.getService(IUserService::class.java).user().currentUser
        val currentUserInfo =
            ServiceLocator.getService(IUserService::class.java).user()

        // Shows the default head first, so a recycled row does not keep the previous avatar when
        // avatarThumb is null.
        this.avatarView?.let { ImageLoader.showResource(it, R.drawable.garvinia_ic_default_head_small) }
        user?.avatarThumb?.let {
            LiveUtils.logInfo("bindView: ", it.mUrls?.firstOrNull(), "jdoe")
            ImageLoader.showModel(this.avatarView, it)
        }
        nameView?.text = user?.nickName ?: ""
        fansCountView?.text = ResUtil.getString(R.string.garvinia_fans_prename) +
                NumberFormatter.formatCount(user?.followInfo?.followerCount ?: 0L)
        ticketView?.text = ResUtil.getString(R.string.garvinia_current_ticket) +
                NumberFormatter.formatCount(giftDescribeInfo?.fanTicketCount ?: 0L)
        giftHintView?.text = giftDescribeInfo?.description;
        // inx picks the info lines: 0 shows fans only, 1 shows fans, ticket and divider, and 2
        // shows the hint only. Any other value leaves visibility as this recycled view last had
        // it.
        if (inx == 0L) {
            fansCountView?.visibility = View.VISIBLE;
            ticketView?.visibility = View.GONE;
            divider?.visibility = View.GONE;
            giftHintView?.visibility = View.GONE;
        } else if (inx == 1L) {
            fansCountView?.visibility = View.VISIBLE;
            ticketView?.visibility = View.VISIBLE;
            divider?.visibility = View.VISIBLE;
            giftHintView?.visibility = View.GONE;
        } else if (inx == 2L) {
            fansCountView?.visibility = View.GONE;
            ticketView?.visibility = View.GONE;
            divider?.visibility = View.GONE;
            giftHintView?.visibility = View.VISIBLE;
        }

        // ticketType 2 replaces the inx layout with the hint only. Its text comes from
        // describeTicket, with both counts defaulting to 0.
        if (giftInfo?.ticketType == 2) {
            fansCountView?.visibility = View.GONE;
            ticketView?.visibility = View.GONE;
            divider?.visibility = View.GONE;
            giftHintView?.visibility = View.VISIBLE;
            giftHintView?.text = giftInfo.describeTicket(
                isRankHidden(),
                giftDescribeInfo?.currentRoundFanTicketCount ?: 0L,
                giftDescribeInfo?.fanTicketCount ?: 0L
            )

            // 名字过长时截取
            val userName = nameView?.getText()
            val nameLength = userName?.length ?: 0
            // Names over 10 characters are cut to the first 10 plus "...", so a 12-character
            // nickname shows 13 characters.
            if (nameLength > 10) {
                val s = user?.nickName?.subSequence(0, 10).toString()
                nameView?.text = "${s}..."
            }
        }

        // With a null user, the button text and listener keep whatever an earlier bind set.
        user?.let { user ->
            // 送给TA文案配置接口
            sendToView?.text = giftDescribeInfo?.sendButtonText?.takeIf { it.isNotEmpty() }
                    ?: run { "送给TA" }
            sendGiftButton?.setOnClickListener(
                SendGiftClickListener(user, this, giftDescribeInfo)
            )
        }

    }

    /**
     * Defaults to false. Its value is only passed to describeTicket when ticketType is 2.
     */
    open fun isRankHidden(): Boolean = false

}
