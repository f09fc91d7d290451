/*
 * Message store for the room-message key, holding a Gson, a DataCenter, and the per-type subjects
 * with their cleanup callbacks.
 */
package app.live.room.state.source

import app.bridge.jsb.BridgeApi
import app.json.node.MessageJsonStore
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.subjects.Subject
import message.type.MessageType
import java.util.concurrent.ConcurrentHashMap

class MessageState(jsGson: Gson, mDataCenter: DataCenter) : MessageJsonStore<JsonObject?>(true) {

    val gson: Gson = jsGson

    val dataCenter: DataCenter = mDataCenter

    val messageSubjects = ConcurrentHashMap<MessageType, Pair<Subject<JsonObject>, () -> Unit>>()

    override fun key(): String = BridgeApi.StateKeyBase.RoomMessageKey.getName()

    /**
     * Runs each stored cleanup callback to detach listeners; the map itself is not cleared.
     */
    override fun onRelease() {
        messageSubjects.values .forEach {
            it.second.invoke()
        }
    }

    /**
     * No current value is kept, so content reaches consumers only through pushes.
     */
    override val value: JsonObject?
        get() = null
}
