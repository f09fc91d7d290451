/*
 * Rx error consumer that shows each Throwable it receives as an error through ErrorToaster, using
 * the context from ScreenUtils2. The shared instance can be passed wherever an error Consumer is
 * needed, and the type parameter is not used.
 */
package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorLogger<T> : Consumer<Throwable> {
  override fun accept(throwable: Throwable?) {
    if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 75549).isSupported) {
      return
    }
    ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
  }

  companion object {
    @JvmField
    val instance = ErrorLogger<Any?>()
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
