/*
 * Button listener for one banned user's row, bridging the row's button to the presenter. Each
 * action calls silence or unsilence on the presenter. Only when that request reports success does
 * it log the click and flip the button to the opposite state.
 */
package live.room.manage.holder

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton
import app.live.admin.AdminTracker

class BanButtonListener(private val holder: ManageItemViewHolder,
      private val user: User) : RoomManageButton.HandleListener {

  override fun onHandle() {
    //解封
    holder.presenter.unsilence(user) {
      AdminTracker.trackAnchorMuteCancelClick(holder.presenter.isRoomOwner(), user.id, "cancel")
      holder.handleButton.showReHandle()
    }
  }

  override fun onReHandle() {
    //封禁
    holder.presenter.silence(user) {
      AdminTracker.trackAnchorMuteCancelClick(holder.presenter.isRoomOwner(), user.id, "mute")
      holder.handleButton.showHandle()
    }
  }

}
