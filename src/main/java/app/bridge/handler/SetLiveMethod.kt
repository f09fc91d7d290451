/*
 * A bridge command that shows a new page in the web dialog. Each value the page leaves out falls
 * back to the dialog's current url or popup params, or else to an empty url or 0. The display mode
 * stays the dialog's own, or H5 when the dialog has no config. It returns no value.
 */
package app.bridge.handler

import app.hybrid.debugconsole.WebDialogFragment
import app.hybrid.param3.CommonHybridParam
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class SetLiveMethod(private val panel: WebDialogFragment) : CommandMethod<JSONObject, Any>() {

    override fun invoke(params: JSONObject, context: BridgeContext): Any? {
        val popParams = panel.hybridParams
        panel.showPage(
            params.optString("url", panel.url ?: ""),
            params.optInt("width", popParams?.width ?: 0),
            params.optInt("height", popParams?.height ?: 0),
            params.optInt("radius", popParams?.radius ?: 0),
            params.optInt("animation_mode", popParams?.animationMode ?: 0),
            panel.hybridConfig?.displayMode ?: CommonHybridParam.DisplayMode.H5,
        )
        return null
    }
}
