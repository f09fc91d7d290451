/*
 * Error callback for the value-3 push update. Only an ApiException with errorCode 20010 shows the
 * no-push limit toast, given as a resource id; every error then tells the listener, if set, to
 * cancel.
 */
package g.a.a.a.k1.notification

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import app.loading.ApiException
import app.common.util.ToastUtils

/**
 * 开播提醒-取消关注
 */
class UnfollowErrorConsumer(val clickAction: UnfollowClickHandler) :
  Consumer<Any> {
  override fun accept(throwable: Any) {
    // The error arrives typed as Any and is cast to Throwable.
    val e = throwable as Throwable
    if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 57038).isSupported) return
    // Any other exception or code skips the toast.
    if (e is ApiException && e.errorCode == 20010) {
      ToastUtils.showResToastWithContext(
        clickAction.manager.host?.context,
        R.string.garvinia_notification_setting_no_push_limit
      )
    }
    clickAction.listener?.onCancel()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
