/*
 * Adapts a Kotlin lambda to Runnable so it can be posted to a Handler; run invokes action unless
 * PatchProxy reports the call as handled.
 */
package app.common.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionRunnable(val action: () -> Unit) : Runnable {
  override fun run() {
    if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9617).isSupported) {
      action()
    }
  }
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
