/*
 * Error callback for the value-1 push update. It shows the all-push limit toast only for an
 * ApiException whose errorCode is 20010, then tells the handler's listener, if set, to cancel.
 */
package g.a.a.a.k1.notification

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.loading.ApiException
import app.common.util.ResUtil
import app.common.util.ToastUtils

/**
 * 开播提醒-开启失败时的提醒
 */
class FollowErrorConsumer(val clickAction: FollowClickHandler) :
  Consumer<Any> {
  override fun accept(throwable: Any) {
    // The error arrives typed as Any, so it is cast to Throwable before use.
    val e = throwable as Throwable
    if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 57025).isSupported) return
    // Other exception types or codes get no toast.
    if (e is ApiException && e.errorCode == 20010) {
      ToastUtils.showToastWithContext(
        clickAction.manager.host?.context,
        ResUtil.getString(
          R.string.garvinia_notification_setting_all_push_limit
        )
      )
    }
    // Runs for every error, whether or not a toast was shown.
    clickAction.listener?.onCancel()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
