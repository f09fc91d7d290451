/*
 * Builds an AppInfoMethod2 bound to the web view of the JsBridge passed to the constructor, after
 * a Robust patch has had the chance to take over the call.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.JsBridge
import app.live.jsbridge.AppInfoMethod2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal class AppInfoMethodFactory (private val jsBridge: JsBridge) : BaseHybridHandler.BridgeHandlerFactory {
  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5198)
    // jsBridge.webView is read on each create call rather than at construction, so every handler
    // gets the web view the bridge holds at that moment.
    return if (result.isSupported) result.result as AppInfoMethod2 else AppInfoMethod2(jsBridge.webView)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
