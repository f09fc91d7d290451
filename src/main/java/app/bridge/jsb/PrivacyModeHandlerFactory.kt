/*
 * Internal singleton supplying a fresh PrivacyModeHandler per create call, with a Robust patch
 * check ahead of the normal path.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.bridge.handler.PrivacyModeHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal object PrivacyModeHandlerFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5202)
    // No handler is cached between calls; a supported patch result must be a PrivacyModeHandler or
    // the cast fails.
    return if (result.isSupported) result.result as PrivacyModeHandler else PrivacyModeHandler()
  }
}
