/*
 * Hands the bridge a new ActionHandler on every create call, unless a Robust patch intercepts the
 * call first and supplies its own result.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.live.sdk.browser.bridge.jsb.handler.ActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object ActionHandlerFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5196)
    // The patched result is used only when isSupported is true, and it must be an ActionHandler or
    // the cast throws.
    return if (result.isSupported) result.result as ActionHandler else ActionHandler()
  }
}
