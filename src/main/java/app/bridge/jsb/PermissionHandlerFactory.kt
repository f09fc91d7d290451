/*
 * Singleton factory that gives the bridge a new PermissionHandler on each create call, unless a
 * Robust patch supplies the result.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.bridge.handler.PermissionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object PermissionHandlerFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5194)
    // A patched result must be a PermissionHandler or the cast throws; otherwise a fresh handler
    // is built.
    return if (result.isSupported) result.result as PermissionHandler else PermissionHandler()
  }
}
