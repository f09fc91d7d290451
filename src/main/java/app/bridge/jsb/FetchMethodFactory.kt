/*
 * Builds the bridge handler for a fetch method: create() first asks the hot-patch proxy, then
 * picks one of two handler types by the USE_NEW_FETCH_JSB_METHOD live setting, read afresh on each
 * call.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.JsBridge
import app.panel.state.EmptyLayer
import app.bridge.handler.EmptyBridgeHandler as ResultHandler
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FetchMethodFactory(private val jsBridge: JsBridge) : BaseHybridHandler.BridgeHandlerFactory {
  @Suppress("UNCHECKED_CAST")
  override fun create(): BaseHybridHandler<Any, Any> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5195)
    // A supported patch result replaces the whole body, so the setting below is then not read.
    if (result.isSupported) {
      return result.result as BaseHybridHandler<Any, Any>
    }
    val useNewFetchJsbMethod: Boolean =
      LiveConfigSettingKeys.USE_NEW_FETCH_JSB_METHOD.value as Boolean
    return if (useNewFetchJsbMethod) {
      EmptyLayer() as BaseHybridHandler<Any, Any>
    } else {
      ResultHandler() as BaseHybridHandler<Any, Any>
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
