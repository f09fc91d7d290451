/*
 * Background step for a successful prefetch that carries filter keys. It merges the response with
 * the filter keys and returns a pair of the merged JSON and the Lynx handler's result, which
 * ResultConsumer unpacks.
 */
package app.offline

import app.hybrid.config.HybridParamUtils
import app.lynx.view.LynxHandler
import app.service2.ServiceLocator
import org.json.JSONObject
import java.util.concurrent.Callable

internal class FetchCallable(
    private val owner: PrefetchMethod.ResponseCallback,
    private val response: JSONObject,
    private val filterKeys: JSONObject,
    private val processName: String?
) : Callable<Any?> {

    override fun call(): Any? {
        val json = HybridParamUtils.merge(response, filterKeys)
        // A null or blank process name skips the Lynx handler, so the pair's second value is null
        // and nothing gets bound.
        val data = if (processName.isNullOrBlank()) {
            null
        } else {
            ServiceLocator.getService(LynxHandler::class.java).run {
                handleData(HybridParamUtils.toMap(json), processName)
            }
        }
        return Pair(json, data)
    }
}
