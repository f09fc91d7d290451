/*
 * Internal singleton factory that returns a new BridgeCommandHandler on each create call, or a
 * patched result when a Robust redirect supports the call.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.live.sdk.browser.bridge.jsb.handler.BridgeCommandHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal object BridgeCommandHandlerFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5200)
    // A patched result must be a BridgeCommandHandler; anything else makes the cast throw.
    return if (result.isSupported) result.result as BridgeCommandHandler else BridgeCommandHandler()
  }
}
