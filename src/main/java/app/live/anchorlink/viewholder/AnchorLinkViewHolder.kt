/*
 * Holds the views of one anchor row and helps bind it. Through the multi-anchor module it checks
 * whether the row's owner is invited, applying or shown. It logs an item-show event and turns a
 * button tap into a cancel, apply or invite call on the listener. The listType set on it goes out
 * with both the log and the listener calls. LinkersLayout groups three avatar images and an info
 * text found in the linkers layout.
 */
package app.live.anchorlink.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.stats.EventTracker
import app.pk.model.dto.RivalExtraInfo
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import g.a.a.b.a.r.callback.MultiAnchorService
import live.base.robust.link.LinkCrossRoomDataHolder
import live.interact.invite.InviteEventListener

class AnchorLinkViewHolder(
    itemView: View,
    val listener: InviteEventListener,
    val dataCenter: DataCenter?
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    class LinkersLayout(val view: View) {
        var visibility: Int
            get() = view.visibility
            set(value) {
                view.visibility = value
            }
        val ivAnchorAvatar1: ImageView = view.findViewById(R.id.iv_anchor_avatar1)
        val ivAnchorAvatar2: ImageView = view.findViewById(R.id.iv_anchor_avatar2)
        val ivAnchorAvatar3: ImageView = view.findViewById(R.id.iv_anchor_avatar3)
        val tvAnchorLinkInfo: TextView = view.findViewById(R.id.tv_anchor_link_info)
    }

    val avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
    val nickname: TextView = itemView.findViewById(R.id.tv_nickname)
    val genderIcon: ImageView = itemView.findViewById(R.id.iv_gender)
    val statusLayout: View = itemView.findViewById(R.id.layout_status)
    val statusText: TextView = itemView.findViewById(R.id.tv_status)
    val inviteButton: TextView = itemView.findViewById(R.id.btn_invite)
    val linkersLayout = LinkersLayout(itemView.findViewById(R.id.layout_linkers))
    /**
     * This may be null, and then isInvitingOwner, isApplying and ownerAvailable all return false.
     */
    val multiAnchorService: MultiAnchorService? = MultiAnchorService.provider.getInstance()
    val linkState: LinkCrossRoomDataHolder = LinkCrossRoomDataHolder.getInstance()
    var listType = 0

    /**
     * True only for info whose text is non-empty.
     */
    fun isDynamicLayerShow(linkerInfo: RivalExtraInfo?): Boolean = linkerInfo != null && !linkerInfo.text.isNullOrEmpty()

    /**
     * Cuts the name to maxLength characters and adds an ellipsis: ellipsizeName("abcdef", 4) gives
     * "abcd…". A name of 4 or fewer characters comes back whole, and null gives an empty string.
     */
    fun ellipsizeName(name: String?, maxLength: Int): String {
        if (name == null) {
            return ""
        }
        return if (name.length > maxLength) name.substring(0, maxLength) + "…" else name
    }

    /**
     * Matches by user id against the module's invitees; a null owner never counts as invited.
     */
    fun isInvitingOwner(owner: User?): Boolean {
        val module = multiAnchorService?.getModule() ?: return false
        return owner != null && module.invitees.any { it.id == owner.id }
    }

    fun isApplying(owner: User?): Boolean {
        val module = multiAnchorService?.getModule() ?: return false
        return owner != null && module.applicants.any { it.id == owner.id }
    }

    /**
     * A missing service, module or shown set all give false.
     */
    fun ownerAvailable(ownerId: Long): Boolean = multiAnchorService?.getModule()?.shownAnchors?.contains(ownerId) == true

    /**
     * Sends the show event under the Room filter with the room, the anchor, the linked count and
     * the current listType.
     */
    fun setImprResult(room: Room, linkedCount: Int) {
        val params = HashMap<String, String>()
        params["anchor_id"] = room.ownerUserId.toString()
        params["room_id"] = room.id.toString()
        params["linked_anchor_count"] = linkedCount.toString()
        params["list_type"] = listType.toString()
        EventTracker.getInstance().sendLog("livesdk_anchor_link_item_show", params, Room::class.java)
    }

    /**
     * Does nothing unless the isTurnOn flag of linkerInfo's sytatoUserSettings is true and
     * room.getSytaToInfo() is null. If the owner is already invited, the invite is cancelled. If
     * the room's link map holds key "7", an apply call is made unless the owner is already
     * applying. Any other room gets an invite.
     */
    fun onButtonClick(room: Room, linkerInfo: RivalExtraInfo?, anchorLayer: Int, view: View) {
        if (linkerInfo?.sytatoUserSettings?.isTurnOn != true || room.getSytaToInfo() != null) {
            return
        }
        if (isInvitingOwner(room.owner)) {
            listener.onInviteCancelled(room, listType)
        } else if (room.linkMap?.containsKey(7.toString()) == true) {
            if (!isApplying(room.owner)) {
                listener.onApplyReceived(room, listType, linkerInfo, anchorLayer)
            }
        } else {
            listener.onInviteReceived(room, listType, linkerInfo, anchorLayer)
        }
    }
}
