/*
 * Rx mapping step that makes the blocking HTTP call for EmptyBridgeHandler. The field params
 * carries the headers and paramsHolder carries the query.
 */
package app.bridge.handler

import com.google.gson.JsonObject
import io.reactivex.functions.Function

internal class RequestFunction(
        private val module: EmptyBridgeHandler,
        private val url: String,
        private val params: JsonObject,
        private val paramsHolder: JsonObject,
        private val body: JsonObject) : Function<String, JsonObject> {

    /**
     * 详细[param]参数信息
        -> String 请求的Method
        -> JsonObject 请求的headers
        -> JsonObject 请求的url query参数
        -> JsonObject 请求的body
     */
    public override fun apply(method: String): JsonObject {
        // Only the exact string "post" selects POST; any other method, for example "put", is sent
        // as GET and the body is dropped.
        return if (method == "post") {
            module.executePost(url, params, paramsHolder, body)
        } else {
            module.executeGet(url, params, paramsHolder)
        }
    }
}
