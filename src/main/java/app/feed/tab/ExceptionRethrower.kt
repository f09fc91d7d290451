/*
 * Error handler for the tab stream in requestTabList: it hands the throwable to
 * Logger.throwException rather than only logging it, unless the redirect reports the call as
 * handled.
 */
package app.feed.tab

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object ExceptionRethrower : Consumer<Throwable> {
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun accept(e: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 59665).isSupported) {
      return
    }
    Logger.throwException(e)
  }
}
