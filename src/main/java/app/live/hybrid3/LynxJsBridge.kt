package app.live.hybrid3

import app.bridge.manager.MethodRegistry
import app.live.hybrid3.lynx.bridge.LynxJSBridgeProvider2
import app.service.bridge.IJsBridge
import org.json.JSONArray

class LynxJsBridge(
    private val lynxProvider: LynxJSBridgeProvider2,
    private val methodRegistry: MethodRegistry
): IJsBridge {

    override fun subscribe(url: String, params: JSONArray?, stateSubscriber: (String) -> Unit) {
        // Methods the provider exposes for this url are added to the shared method registry.
        lynxProvider.registerMethod(url, params, { name, method ->
            methodRegistry.registerMethod(name, method)
        }, stateSubscriber)
    }

    override fun getParams(): Map<String, Any> {
        // Copied into a Map, so callers get a Map rather than the provider's key object.
        return lynxProvider.getKey2().toMap()
    }

    override fun release() {
        // The provider's release is all this bridge does to release.
        lynxProvider.release()
    }
}
