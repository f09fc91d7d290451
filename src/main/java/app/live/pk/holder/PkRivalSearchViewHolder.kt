package app.live.pk.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.interact.model.UserSearchInfo
import app.pk.base.GiftCallback
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkTagsContainerView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * A row of the PK rival search result (PkRivalSearchAdapter): the found user's avatar, name, fans,
 * live state, labels and the invite action. A tap on the action goes to the list's listener with
 * the action type and the user.
 */
class PkRivalSearchViewHolder(
    itemView: View,
    val listener: GiftCallback,
    val dataCenter: DataCenter?
) : RecyclerView.ViewHolder(itemView) {
    val avatar: HSImageView = itemView.findViewById(R.id.iv_avatar)
    val nickname: TextView = itemView.findViewById(R.id.tv_nickname)
    val fansView: View = itemView.findViewById(R.id.fans_layout)
    val fansText: TextView = itemView.findViewById(R.id.tv_fans)
    val liveIcon: View = itemView.findViewById(R.id.iv_living)
    val liveCover: HSImageView = itemView.findViewById(R.id.iv_live_cover)
    val linkIcon: View = itemView.findViewById(R.id.iv_link)
    val attractionLabel: PkTagsContainerView = itemView.findViewById(R.id.attraction_label)
    val actionArea: View = itemView.findViewById(R.id.action_area)
    val inviteBg: HSImageView = itemView.findViewById(R.id.invite_bg)
    val inviteLabel: TextView = itemView.findViewById(R.id.tv_invite_label)
    val statusText: TextView = itemView.findViewById(R.id.tv_status)

    /** The row's action (type 5: invite) was tapped for this user. */
    fun onAction(type: Int, userInfo: UserSearchInfo, view: View) {
        listener.onGiftSent(type, userInfo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
