/*
 * Success callback for the value-2 push update. The response must be an ApiResponse whose data is
 * a PushStatusResponse. Only a pushStatus of 0 leads to a success toast, onPushChanged(targetId,
 * 2L) and a "customized" switch event tagged with the manager's enterFrom.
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

class CustomizedSuccessConsumer(
  val clickAction: CustomizedClickHandler,
  val targetId: Long,
) : Consumer<Any> {
  override fun accept(o: Any) {
    // Any other emitted type throws ClassCastException here.
    val response = o as ApiResponse<*>
    if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 57044).isSupported) return
    // Any other pushStatus, e.g. 1, ends here: no toast, no listener call, no tracking.
    if ((response.data as PushStatusResponse).pushStatus == 0) {
      // If the manager has no host, a null context is passed.
      ToastUtils.showToastWithContext(
        clickAction.manager.host?.context,
        ResUtil.getString(
          R.string.garvinia_notification_setting_success
        )
      )
      clickAction.listener?.onPushChanged(targetId, 2L)
      NotificationDialogHelper.trackSwitch(
        "customized", targetId, clickAction.manager.enterFrom
      )
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
