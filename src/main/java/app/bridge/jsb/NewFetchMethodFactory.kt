/*
 * Builds a fetch bridge handler the same way as FetchMethodFactory: a hot-patch redirect may
 * answer create() outright, otherwise the USE_NEW_FETCH_JSB_METHOD setting chooses between the two
 * handler types.
 */
package app.bridge.jsb

import jsbridge.permission.BaseHybridHandler
import app.panel.state.EmptyLayer
import app.bridge.handler.EmptyBridgeHandler as ResultHandler
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class NewFetchMethodFactory(private val host: LoadFinishListener) :
  BaseHybridHandler.BridgeHandlerFactory {
  @Suppress("UNCHECKED_CAST")
  override fun create(): BaseHybridHandler<Any, Any> {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5099)
    if (result.isSupported) {
      return result.result as BaseHybridHandler<Any, Any>
    }
    // The setting value is cast to Boolean, so a non-Boolean value throws ClassCastException here.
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
