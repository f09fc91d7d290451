package app.live.pk.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pk.base.MicCallback
import app.pk.model.dto.RivalExtraInfo
import app.pk.model.dto.RivalItem
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTagsContainerView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import g.a.a.b.a.r.callback.MultiAnchorService

/**
 * A row of the PK rival rank list (PkRivalRankAdapter): the rival anchor's avatar, gender, name,
 * audience count, labels and the invite button. An invite tap goes to the list's listener with the
 * row's rank and rival.
 */
class PkRivalRankViewHolder(
    itemView: View,
    val listener: MicCallback,
    val dataCenter: DataCenter?
) : RecyclerView.ViewHolder(itemView) {
    val avatar: HSImageView = itemView.findViewById(R.id.iv_avatar)
    val genderIcon: ImageView = itemView.findViewById(R.id.iv_gender)
    val nickname: TextView = itemView.findViewById(R.id.tv_nickname)
    val audienceCount: TextView = itemView.findViewById(R.id.tv_audience_count)
    val attractionLabel: PkTagsContainerView = itemView.findViewById(R.id.attraction_label)
    val labelArea: View = itemView.findViewById(R.id.label_area)
    val extraText: TextView = itemView.findViewById(R.id.tv_extra)
    val inviteLabel: TextView = itemView.findViewById(R.id.tv_invite_label)
    val inviteBg: View = itemView.findViewById(R.id.invite_bg)
    val inviteButton: TextView = itemView.findViewById(R.id.btn_invite)
    val inviteHint: View = itemView.findViewById(R.id.tv_invite_hint)

    /** The row's place in the rank list, as the adapter hands it. */
    var rank = 0

    /** The bound rival; null until a full bind and again after recycling. */
    var rival: RivalItem? = null

    var isBound = false

    /** The room of this list's own anchor. */
    fun isSelfRoom(room: Room): Boolean {
        val own = dataCenter?.get("data_room", null as Room?) ?: return false
        return own.id == room.id
    }

    /** Whether the room's anchor is among the multi-anchor link's invitees. */
    fun isInvited(room: Room): Boolean {
        val module = MultiAnchorService.provider.getInstance()?.getModule() ?: return false
        val owner = room.owner ?: return false
        return module.invitees.any { it.id == owner.id }
    }

    /** Whether the room is in a link other than the plain PK link (link map key "4"). */
    fun isLinking(room: Room): Boolean {
        val linkMap = room.linkMap ?: return false
        return linkMap.keys.any { it != "4" }
    }

    /** Whether the room's battle has started. */
    fun isInPk(room: Room): Boolean = (room.sytaToInfo?.battleSettings?.startTime ?: 0L) > 0

    /** The invite button (or hint) of the row was tapped: the list invites this rival. */
    fun onInviteClick(room: Room, rivalItem: RivalItem, rankInfo: RivalExtraInfo?, view: View) {
        isBound = true
        listener.onMicChanged(rank, rivalItem)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
