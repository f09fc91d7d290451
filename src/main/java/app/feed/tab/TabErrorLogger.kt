/*
 * Error handler for the single request made in fetchTabList: it logs the throwable under the tag
 * "Tab Request" and does not rethrow it.
 */
package app.feed.tab

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object TabErrorLogger : Consumer<Throwable> {
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun accept(e: Throwable) {
    if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 59660).isSupported) {
      return
    }
    LogUtils.errorThrowable("Tab Request", e)
  }
}
