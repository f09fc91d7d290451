/*
 * Writes the fixed enter_from, action, click_method and speed fields into the given ParamsBuilder,
 * then the entries of the optional JSON object. It returns the builder's resulting params map.
 */
package app.video.seekbar

import app.account.login.core.ParamsBuilder
import org.json.JSONObject

class ClickReportParams(
    val enterFrom: String,
    val action: String,
    val clickMethod: String,
    val speed: Float,
    val params: JSONObject?
) : Function1<ParamsBuilder, Map<String, String>> {

    override fun invoke(params: ParamsBuilder): Map<String, String> {
        params.put("enter_from", enterFrom)
        params.put("action", action)
        params.put("click_method", clickMethod)
        params.put("speed", speed)
        params.putAllJsonObj(this.params)
        return params.params
    }
}
