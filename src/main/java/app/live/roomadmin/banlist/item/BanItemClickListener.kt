/*
 * Connects one ban-list row's RoomManageButton to the presenter for a single user. onHandle
 * unkicks the user and onReHandle kicks them again. Each success callback sends a tracking event,
 * tagged "cancel" or "blocklist", and switches the button to the opposite state.
 */
package app.live.roomadmin.banlist.item

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton
import app.live.admin.AdminTracker

class BanItemClickListener(
    private val holder: BanUserViewHolder,
    private val user: User
) : RoomManageButton.HandleListener {

    override fun onReHandle() {
        holder.presenter.block(user) {
            AdminTracker.trackAnchorBlocklistCancelClick(holder.presenter.isCurrentUserOwner(), user.id, "blocklist")
            holder.handleButton.showHandle()
        }
    }

    override fun onHandle() {
        holder.presenter.unban(user) {
            AdminTracker.trackAnchorBlocklistCancelClick(holder.presenter.isCurrentUserOwner(), user.id, "cancel")
            holder.handleButton.showReHandle()
        }
    }
}
