/*
 * Internal singleton that supplies a new ContentMethod to the bridge per create call, with a
 * Robust patch check ahead of the normal path.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.bridge.handler.ContentMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal object ContentMethodFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5201)
    // Nothing is cached between calls; a patched result must be a ContentMethod or the cast fails.
    return if (result.isSupported) result.result as ContentMethod else ContentMethod()
  }
}
