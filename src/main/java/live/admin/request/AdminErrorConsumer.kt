/*
 * RxJava error handler for the admin list request: it casts the error to Throwable, then to
 * Exception, and reports it as the failure argument of onFetchAdminListResult with a null list.
 */
package live.admin.request

import io.reactivex.functions.Consumer

class AdminErrorConsumer<T>(@JvmField val helper: AdminRequest) : Consumer<Any> {
  companion object {
    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }

  override fun accept(response: Any) {
    val e = response as Throwable
    val patch = com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 34246) //java.lang.Throwable.class
    if (patch.isSupported) {
      return
    }
    helper.listener?.onFetchAdminListResult(null, e as Exception)
  }
}
