package live.room.manage.holder

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.roommanage.common.RoomManageButton
import app.live.admin.AdminTracker

class BanButtonListener(private val holder: ManageItemViewHolder,
      private val user: User) : RoomManageButton.HandleListener {

  /**
   * The success callback runs only after the server call succeeds; a request dropped by the
   * unbanning guard never calls it.
   */
  override fun onCancel() {
    //解封
    holder.pc.unsilence(user) {
      // Tracking records whether the current user is the room owner and the action name.
      AdminTracker.trackAnchorMuteCancelClick(holder.pc.isRoomOwner(), user.id, "cancel")
      holder.handleButton.onCancelSuccess()
    }
  }

  override fun onMute() {
    //封禁
    holder.pc.silence(user) {
      AdminTracker.trackAnchorMuteCancelClick(holder.pc.isRoomOwner(), user.id, "mute")
      holder.handleButton.onMuteSuccess()
    }
  }

}
