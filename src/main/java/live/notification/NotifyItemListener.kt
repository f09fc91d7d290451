/*
 * Opens the notification setting dialog when an anchor row's setting is clicked.
 */
package live.notification

import com.bytedance.android.live.base.model.ImageModel
import app.live.notification.setting.NotificationSettingDialog
import app.live.notifysetting.adapter.AnchorDelegate

/**
 * 点击主播设置项时弹出开播通知设置弹窗
 */
class NotifyItemListener(private val presenter: FollowSettingPresenter) : AnchorDelegate.SettingClickCallback {
    override fun onSettingClick(roomId: Long, pushStatus: Long, userName: String?, userAvatar: ImageModel?) {
        val dialog = NotificationSettingDialog.Builder().apply {
            this.entrance = "setting"
            this.roomId = roomId
            this.pushStatus = pushStatus
            this.userName = userName
            this.userAvatar = userAvatar
        }.build().apply {
            // Routing the result to AnchorNotifyPresenter lets onPushChanged move the anchor to
            // its new section.
            listener = presenter.presenter
        }
        NotificationDialogHelper.trackClick(pushStatus, roomId, "setting")
        // Throws if the fragment never set the context.
        NotificationDialogHelper.showNotificationDialog(presenter.context!!, dialog)
    }
}
