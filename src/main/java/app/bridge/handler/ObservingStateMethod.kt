/*
 * Bridge command that returns a JSON string of the current values for the state keys the page asks
 * for, read from stateObservingService.
 */
package app.bridge.handler

import app.live.data.HybridStateObserver
import app.live.data.StateRegistry
import app.live.hybrid3.LynxMaps
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONArray

class ObservingStateMethod : CommandMethod<ObservingStateMethod.StateKeysParam, String>() {
    lateinit var stateObservingService: StateRegistry

    init {
        // Each new instance registers itself with the browser component's bridge widget listener
        // during construction.
        BrowserServiceImpl.getInstance().getComponent().bridgeWidgetListener().onStateChange(this)
    }

    override fun invoke(params: StateKeysParam, context: BridgeContext): String {
        val keys = JSONArray().apply {
            params.keys?.forEach {
                put(it)
            }
        }
        // stateObservingService is lateinit, so a call before it is assigned throws
        // UninitializedPropertyAccessException; a null keys list yields an empty array.
        return LynxMaps.toJsonString(HybridStateObserver.collectStates(stateObservingService, keys))
    }

    class StateKeysParam {
        @SerializedName("keys")
        var keys: List<String>? = null
    }
}
