/*
 * Singleton factory that gives the bridge a fresh AnnouncementSettingMethod per create call, after
 * first offering the call to a Robust patch.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.bridge.handler.AnnouncementSettingMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object AnnouncementSettingMethodFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5182)
    // No instance is cached: each unpatched call constructs a new method object. A patched result
    // must be an AnnouncementSettingMethod or the cast fails.
    return if (result.isSupported) result.result as AnnouncementSettingMethod else AnnouncementSettingMethod()
  }
}
