/*
 * Success callback for the value-3 push update. The response must be an ApiResponse whose data is
 * a PushStatusResponse. Only a pushStatus of 0 leads to a success toast, onPushChanged(targetId,
 * 3L) and an "off" switch event tagged with the manager's enterFrom.
 */
package g.a.a.a.k1.notification

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.notification.NotificationDialogHelper
import live.notification.model.PushStatusResponse
import app.common.util.ResUtil
import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse

class UnfollowSuccessConsumer(
  val clickAction: UnfollowClickHandler,
  val targetId: Long,
) : Consumer<Any> {
  override fun accept(o: Any) {
    // Any other emitted type throws ClassCastException here.
    val response = o as ApiResponse<*>
    if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 57037).isSupported) return
    // A nonzero pushStatus, e.g. 1, ends here without toast, listener call or tracking.
    if ((response.data as PushStatusResponse).pushStatus == 0) {
      // A manager without a host passes a null context.
      ToastUtils.showToastWithContext(
        clickAction.manager.host?.context,
        ResUtil.getString(
          R.string.garvinia_notification_setting_success
        )
      )
      clickAction.listener?.onPushChanged(targetId, 3L)
      NotificationDialogHelper.trackSwitch(
        "off", targetId, clickAction.manager.enterFrom
      )
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
