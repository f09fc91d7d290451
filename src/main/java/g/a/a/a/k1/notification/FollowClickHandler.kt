/*
 * Turns a click into one push-status update with value 1 for the target user. The request is built
 * from the shared NetworkManager service and runs through RxTransformers.applySchedulers. Its
 * result goes to FollowSuccessConsumer and its error to FollowErrorConsumer, and both read this
 * handler's manager and listener.
 */
package g.a.a.a.k1.notification

import android.view.View
import com.bytedance.android.livesdk.notification.notificationsetting.api.NotificationSettingStatusApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.notification.setting.NotificationActionsManager
import app.live.notification.setting.NotificationSettingDialog
import app.common.util.rx.RxTransformers
import app.network.api.NetworkManager

/**
 * 设置-开播提醒-已关注-开关的监听
 */
class FollowClickHandler(
  actionsManager: NotificationActionsManager,
  val targetId: Long?,
  val listener: NotificationSettingDialog.Listener?,
) : BaseActionHandler(actionsManager) {
  /**
   * Same object as the base class's actionsManager; the consumers read its host context and
   * enterFrom at response time.
   */
  val manager: NotificationActionsManager = actionsManager

  override fun onClick(view: View) {
    // Returns early when the Robust PatchProxy reports the call as supported.
    if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 57027).isSupported) return

    // With no targetId the click does nothing and no callback fires.
    val targetId = targetId ?: return
    doRequest(targetId)
  }

  /**
   * 更新开播提醒已关注状态
   */
  private fun doRequest(targetId: Long) {
    if (PatchProxy.proxy(arrayOf<Any?>(targetId), this, changeQuickRedirect, false, 57026).isSupported) return

    // targetId goes out as a number and as its decimal string, e.g. 7 and "7"; the 1 matches the
    // 1L that FollowSuccessConsumer reports.
    NetworkManager.getInstance()
      .getService(NotificationSettingStatusApi::class.java)
      .updateFollowPushStatus(targetId, targetId.toString(), 1)
      .compose(RxTransformers.applySchedulers())
      .subscribe(FollowSuccessConsumer(this, targetId), FollowErrorConsumer(this))
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
