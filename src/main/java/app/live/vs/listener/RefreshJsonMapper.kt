/*
 * Wraps a string in a JSONObject whose type is "refresh" and whose data is that string.
 */
package app.live.vs.listener

import io.reactivex.functions.Function
import org.json.JSONObject

object RefreshJsonMapper : Function<String, JSONObject> {
    override fun apply(data: String): JSONObject = JSONObject().put("type", "refresh").put("data", data)
}
