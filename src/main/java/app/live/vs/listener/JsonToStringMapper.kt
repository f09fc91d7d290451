/*
 * Serializes a Gson JsonObject into a JSON string with the shared Gson instance from
 * ActionHandlerHub.
 */
package app.live.vs.listener

import com.google.gson.JsonObject
import app.live.listeners.ActionHandlerHub
import io.reactivex.functions.Function

object JsonToStringMapper : Function<JsonObject, String> {
    override fun apply(jsonObject: JsonObject): String =
        ActionHandlerHub.getInstance().getGson().toJson(jsonObject)
}
