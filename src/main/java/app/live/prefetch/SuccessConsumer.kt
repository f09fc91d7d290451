/*
 * Main-thread consumer of FilterCallable's pair. It pushes the prepared template data into the
 * stored view when both exist, then replies with the filtered JSON through sendResponse.
 */
package app.live.prefetch

import io.reactivex.functions.Consumer
import org.json.JSONObject

class SuccessConsumer(val owner: PrefetchMethod) : Consumer<Pair<JSONObject, Any?>> {
    override fun accept(t: Pair<JSONObject, Any?>) {
        val filteredJson = t.first
        val prepareLynxViewData = t.second
        val lynxView = owner.view
        if (lynxView != null && prepareLynxViewData != null) {
            owner.lynxService.updateData(lynxView, prepareLynxViewData, false)
        }
        owner.sendResponse(filteredJson)
    }
}
