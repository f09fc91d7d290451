/*
 * Singleton factory returning a new RemoveCardDialogMethod on every create call, or a patched
 * result when a Robust redirect supports the call.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.bridge.handler.RemoveCardDialogMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object RemoveCardDialogMethodFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5197)
    // The patched result is cast to RemoveCardDialogMethod, so a result of any other type throws
    // here.
    return if (result.isSupported) result.result as RemoveCardDialogMethod else RemoveCardDialogMethod()
  }
}
