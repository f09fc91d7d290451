/*
 * Runs off the main thread for PrefetchMethod. It filters the fetched JSON with the _filter_keys
 * object, and prepares Lynx template data from the filtered map when a process name is set.
 * SuccessConsumer consumes the resulting pair.
 */
package app.live.prefetch

import app.live.hybrid3.LynxMaps
import org.json.JSONObject
import java.util.concurrent.Callable

class FilterCallable(
    val owner: PrefetchMethod,
    val json: JSONObject,
    val filterKeys: JSONObject,
    val processName: String?
) : Callable<Pair<JSONObject, Any?>> {
    override fun call(): Pair<JSONObject, Any?> {
        val filteredJson = LynxMaps.mergeFilter(json, filterKeys)
        // A null or blank process name leaves the second element null, so no view update happens
        // later.
        val prepareLynxViewData = if (processName.isNullOrBlank()) null else owner.lynxService.createTemplateData(LynxMaps.toMap(filteredJson), processName)
        return Pair(filteredJson, prepareLynxViewData)
    }
}
