/*
 * Builds a bridge error answer as JSON with a status_code and a message.
 */
package app.bridge.jsb

import org.json.JSONException
import org.json.JSONObject

object ResponseFactory {

    @JvmStatic
    fun error(code: Int, message: String?): JSONObject {
        val response = JSONObject()
        try {
            response.put("status_code", code)
            // A null message removes the key, so the answer then carries only status_code.
            response.put("message", message)
        } catch (ignored: JSONException) {
        }
        return response
    }
}
