/*
 * One row of the PK rival list. The bind methods fill the name, avatar, description and invite
 * button; the click handlers pass the row's room to the InviteCallback, and the show and click
 * reports share one parameter set from eventParams. The selection lives in selected, and select
 * and unselect also keep checkedView in step with it. Callers write the public fields such as
 * pinned and pkInfo.
 */
package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventReporter
import app.link.event.LinkLogger
import app.interact.pk.adapter.PkUserDelegate
import app.live.model3.BattleActivity
import app.pk.base.InviteCallback
import app.pk.model.dto.InviteButton
import app.pk.model.dto.RivalExtraInfo
import app.pk.model.dto.RivalItem
import app.profile.style.ImageHelper
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

class PkUserViewHolder(
    itemView: View,
    private val listener: InviteCallback?,
    private val dataCenter: DataCenter?,
    private val isPkEnabled: Boolean
) : RecyclerView.ViewHolder(itemView) {
    /**
     * USER_SELECT is the only value. The selected field holds it or null, and onInviteClick hands
     * that value on with each invite.
     */
    enum class InviteItem {
        USER_SELECT
    }

    interface Badge

    var room: Room? = null
    var requestId: String = ""
    @JvmField var inviteType = 0
    var pinned = false
    var pkInfo: RivalItem? = null
    var tagText: String = ""
    var inviterInfo: RivalExtraInfo? = null
    @JvmField var selected: InviteItem? = null

    /**
     * These three are nullable, so a layout without one of these ids leaves it null and the bind
     * calls skip it.
     */
    private val avatarView: HSImageView? = itemView.findViewById(R.id.avatar)
    private val nameView: TextView? = itemView.findViewById(R.id.nick_name)
    private val descView: TextView? = itemView.findViewById(R.id.desc)
    /**
     * These two are declared non-null, so a layout missing either id makes the holder throw when
     * it is built, not when it is bound.
     */
    @JvmField
    val inviteText: TextView = itemView.findViewById(R.id.invite_text)
    @JvmField
    val checkedView: View = itemView.findViewById(R.id.checked)

    /**
     * The inviter's text is used when it is non-empty, else the tag text. A pinned row sets the
     * view's activated state, which its drawables can style.
     */
    fun bindData(item: PkUserDelegate.PkUserItem, owner: User) {
        val text = item.inviterInfo?.text
        descView?.text = if (!text.isNullOrEmpty()) text else item.tagText
        itemView.isActivated = item.pinned
    }

    /**
     * The name and avatar come from owner, not from item.
     */
    fun bindUserInfo(item: PkUserDelegate.PkUserItem, owner: User) {
        nameView?.text = owner.nickName
        ImageHelper.loadImage(avatarView, owner.avatarThumb)
    }

    fun bindInviteButton(
        room: Room,
        timestamp: Long,
        inviterInfo: RivalExtraInfo?,
        inviteButton: InviteButton?,
        tagText: String,
        bannerInfo: BattleActivity?,
        isRandomInvite: Boolean
    ) {
        val description = inviteButton?.description
        inviteText.text = if (!description.isNullOrEmpty()) description
            else itemView.context.getString(R.string.garvinia_live_pk_invite)
        // With PK enabled the button is always enabled. Otherwise it is enabled unless the button
        // is forbidden, so a null button counts as allowed.
        inviteText.isEnabled = isPkEnabled || inviteButton?.forbidden != true
        inviteText.visibility = View.VISIBLE
    }

    fun sendInviteShowEvent(inviterInfo: RivalExtraInfo?, room: Room, inviteType: Int, anchorLayer: Int) {
        EventReporter.reportEvent("livesdk_pk_invite_button_show", eventParams(room, inviterInfo, inviteType, anchorLayer))
    }

    fun onInviteClick(
        item: PkUserDelegate.PkUserItem,
        inviterInfo: RivalExtraInfo?,
        anchorLayer: Int,
        inviteButton: InviteButton?,
        view: View?
    ) {
        val room = item.room ?: return
        if (inviteButton?.forbidden == true) return
        EventReporter.reportEvent("livesdk_pk_invite_button_click", eventParams(room, inviterInfo, item.inviteType, anchorLayer))
        // A missing inviter info becomes an empty RivalExtraInfo, so the callback always gets one.
        // The position is RecyclerView.NO_POSITION if the holder is no longer bound.
        listener?.onRoomOpened(room, item.inviteType, inviterInfo ?: RivalExtraInfo(), bindingAdapterPosition, item.pkInfo, selected)
    }

    fun onItemClick(item: PkUserDelegate.PkUserItem, view: View?) {
        listener?.onRoomChanged(item.room)
    }

    fun sendAnchorIconShowEvent(
        room: Room,
        requestId: String,
        inviteButton: InviteButton?,
        inviterInfo: RivalExtraInfo?,
        sourceType: Int
    ) {
        // Unlike the other reports, this one uses the holder's own inviteType field and takes the
        // layer from inviterInfo, 0 when it is absent. A missing button reports button_type 0.
        val params = eventParams(room, inviterInfo, inviteType, inviterInfo?.anchorLayer ?: 0)
        params["request_id"] = requestId
        params["source_type"] = sourceType.toString()
        params["button_type"] = (inviteButton?.type ?: 0).toString()
        EventReporter.reportEvent("livesdk_pk_anchor_icon_show", params)
    }

    fun select(item: InviteItem) {
        selected = item
        checkedView.visibility = View.VISIBLE
    }

    fun unselect() {
        selected = null
        checkedView.visibility = View.GONE
    }

    /**
     * Clears only the field. Unlike unselect, it leaves checkedView at whatever visibility it had.
     */
    fun reset() {
        selected = null
    }

    fun detachFromWindow() {
        inviteText.animate().cancel()
        itemView.animate().cancel()
    }

    /**
     * The link logger's common params go in first, so the keys put after them override any with
     * the same name. For example, room 5 owned by 9 with invite type 2 and layer 1 gives
     * to_room_id=5, to_anchor_id=9, invite_type=2 and anchor_layer=1. A room without an owner
     * reports 0 as the anchor, and a missing inviter reports 0 as text_type.
     */
    private fun eventParams(room: Room, inviterInfo: RivalExtraInfo?, inviteType: Int, anchorLayer: Int): HashMap<String, String> {
        val params = HashMap<String, String>()
        LinkLogger.putCommonParams(params)
        params["to_room_id"] = room.id.toString()
        params["to_anchor_id"] = (room.owner?.id ?: 0L).toString()
        params["invite_type"] = inviteType.toString()
        params["anchor_layer"] = anchorLayer.toString()
        params["text_type"] = (inviterInfo?.textType ?: 0).toString()
        return params
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
