/*
 * Singleton factory returning a new DefaultHandler on every create call, or a patched result when
 * a Robust redirect supports the call.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.live.sdk.browser.bridge.jsb.handler.DefaultHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object DefaultHandlerFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5217)
    // A patched result is cast to DefaultHandler, so any other type makes this throw.
    return if (result.isSupported) result.result as DefaultHandler else DefaultHandler()
  }
}
