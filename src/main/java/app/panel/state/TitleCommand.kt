/*
 * Reads the title string from the bridge call, shows it in the hosting fragment, and then finishes
 * the call with a null result.
 */
package app.panel.state

import annie.hybrid.view.AnnieFragment
import hybrid.view.fragment.HybridFragment
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

internal class TitleCommand(private val mContainer: HybridFragment) : BaseHybridHandler<JSONObject, Any>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val title = params.optString("title")
        (mContainer as AnnieFragment).updateTitle(title)
        finishWithResult(null)
    }

    /**
     * Nothing is held here that would need freeing.
     */
    override fun release() {
    }
}
