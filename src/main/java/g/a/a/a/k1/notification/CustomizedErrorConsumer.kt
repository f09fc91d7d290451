/*
 * Error callback for the value-2 push update: for any error it shows no toast and only tells the
 * handler's listener, if set, to cancel.
 */
package g.a.a.a.k1.notification

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 开播提醒-开启定制
 */
class CustomizedErrorConsumer(val clickAction: CustomizedClickHandler) :
  Consumer<Any> {
  override fun accept(throwable: Any) {
    if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 57045).isSupported) return

    clickAction.listener?.onCancel()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
