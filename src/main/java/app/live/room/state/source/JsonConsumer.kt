/*
 * Pushes each incoming JSON object to the owning MessageState, wrapped as data_v2 and tagged with
 * its message_method as messageType.
 */
package app.live.room.state.source

import com.google.gson.JsonObject
import io.reactivex.functions.Consumer
import live.base.robust.JsonUtils

class JsonConsumer<T : JsonObject?> constructor(private val owner: MessageState) : Consumer<T> {
    override fun accept(t: T) {
        owner.push(JsonObject().apply {
            this.add("data_v2", JsonUtils.getGson().toJsonTree(t))
            // A null object fails at this non-null assertion.
            this.addProperty("messageType", t!!.get("message_method").asString)
        })
    }
}
