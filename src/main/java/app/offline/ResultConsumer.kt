/*
 * Main-thread end of the filtered response path. It unpacks FetchCallable's pair, binds the Lynx
 * class to the hybrid view when both exist, then sends the merged JSON.
 */
package app.offline

import app.lynx.view.LynxHandler
import app.service2.ServiceLocator
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class ResultConsumer(private val owner: PrefetchMethod.ResponseCallback) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // The cast relies on FetchCallable returning a Pair of JSON and handler result.
        val apply: Pair<JSONObject, Any?> = value as Pair<JSONObject, Any?>
        val (json, clazz) = apply
        owner.outer.run {
            val hybrid = hybridView
            if (hybrid != null && clazz != null) {
                ServiceLocator.getService(LynxHandler::class.java).bindView(hybrid, clazz)
            }
            sendResponse(json)
        }
    }
}
