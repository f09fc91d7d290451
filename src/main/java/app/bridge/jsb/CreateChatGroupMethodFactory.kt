/*
 * Internal singleton factory producing a fresh CreateChatGroupMethod on each create call, unless a
 * Robust patch supplies the result instead.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.live.hybrid.chatgroup.CreateChatGroupMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

internal object CreateChatGroupMethodFactory : BaseHybridHandler.BridgeHandlerFactory {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  override fun create(): BaseHybridHandler<*, *> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5199)
    // When isSupported is false the normal path runs; a supported patch result must be a
    // CreateChatGroupMethod or the cast throws.
    return if (result.isSupported) result.result as CreateChatGroupMethod else CreateChatGroupMethod()
  }
}
