/*
 * Registers two JS bridge commands for the easter-egg widget. Each reads an id string from the
 * bridge params and parses it to Long, using 0 when the id is missing or not numeric. It then
 * queues a main-thread task: the shooting-rights flow for an asset, or the poster flow. Both reply
 * at once with createCodeJson(1) before the task runs, so the reply does not carry the task's
 * outcome.
 */
package app.easteregg

import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import live.util2.LiveUtils
import app.common.util.MainThread
import org.json.JSONObject

class EggJsbModule (val presenter: EasterEggWidget) : ComponentRegistry() {

    override fun getHandlers(manager: JsbHost): Map<String, CommandMethod<*, *>> {
        val handlers = HashMap<String, CommandMethod<Any, Any>>()
        handlers["shootAndSharePoster"] = object : CommandMethod<Any, Any>() {
            override fun invoke(params: Any, context: BridgeContext): Any {
                // Casting to JSONObject throws ClassCastException for any other params type.
                val json = params as JSONObject
                val assetId: String? = LiveUtils.optStringFromBridge(json, "params", context, "context", "asset_id")

                MainThread.runOnMainThread(ShootRightsTask(this@EggJsbModule, assetId?.toLongOrNull() ?: 0))
                return presenter.createCodeJson(1)
            }
        }

        handlers["generateSharePoster"] = object : CommandMethod<Any, Any>() {
            override fun invoke(params: Any, context: BridgeContext): Any {
                val json = params as JSONObject
                val posterId: String? = LiveUtils.optStringFromBridge(json, "params", context, "context", "poster_id")

                MainThread.runOnMainThread(PosterHideTask(this@EggJsbModule, posterId?.toLongOrNull() ?: 0))
                return presenter.createCodeJson(1)
            }
        }

        return handlers
    }

}
