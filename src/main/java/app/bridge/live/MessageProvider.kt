/*
 * Forwards live-room messages to bridge subscribers. observe matches the second part of a dotted
 * key to a MessageType, registers one listener per type with the message manager, and caches its
 * subject and removal callback in a concurrent map. Each message is wrapped and pushed, and
 * refresh invokes every cached removal callback.
 */
package app.bridge.live

import app.live.data.SubjectSource
import app.bridge.jsb.BridgeApi
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import live.base.robust.JsonUtils
import message.type.MessageType
import com.bytedance.ies.sdk.widgets.DataCenter
import java.util.concurrent.ConcurrentHashMap

class MessageProvider(jsGson: Gson, mDataCenter: DataCenter) : SubjectSource<JsonObject?>(true) {
    val jsGson = jsGson
    val dataCenter = mDataCenter
    override fun provide(): JsonObject? {
        // Always null, so this provider has no current value to give.
        return null
    }

    /**
     * Keyed by type, so a repeated observe of the same type reuses the cached subject instead of
     * adding another listener.
     */
    val messageObserverMap = ConcurrentHashMap<MessageType, Pair<Subject<JsonObject>, () -> Unit>>()
    override fun observe(keyParam: String): Observable<JsonElement> {
        // Example: "room.Foo" gives wsMethod "Foo", which matches a type whose wsMethod is "Foo"
        // or "WebcastFoo"; a key without a dot matches nothing.
        val keys = keyParam.split(".")
        var created = false
        val wsMethod = if (keys.size > 1) {
            keys[1]
        } else null
        val subject: Subject<JsonObject>? = wsMethod?.let { m ->
            val type = MessageType.values().find {
                it.wsMethod == m || it.wsMethod == "Webcast$m"
            }
            type?.let { found ->
                messageObserverMap[found]?.first ?: dataCenter.get<IMessageManager?>("data_message_manager", null)?.let {
                    val subjectMessage = PublishSubject.create<JsonObject>()
                    created = true
                    val subscribe = MessageForwarder(this, subjectMessage)
                    it.addMessageListener(found.intType, subscribe)
                    messageObserverMap[found] = Pair(subjectMessage, {
                        it.removeMessageListener(subscribe)
                    })
                    subjectMessage
                }
            }
        }
        // Only a newly created subject is subscribed, so each message type is forwarded once.
        if (created) subject?.subscribe(object :io.reactivex.functions.Consumer<JsonObject>{
            override fun accept(it: JsonObject?) {
                if(it!=null) {
                    // 将消息包装为 data_v2 与 messageType
                    val rep = JsonObject()
                    rep.add("data_v2", JsonUtils.getGson().toJsonTree(it))
                    // Requires every message to carry a string message_method.
                    rep.addProperty("messageType", it.get("message_method").asString)
                    push(rep)
                }
            }
        })
        // Returned in every case, even when no type matched.
        return super.observe(keyParam)
    }

    override fun keyInfo(): BridgeApi.StateKey<*> {
        return BridgeApi.StateKeyBase.RoomMessageKey
    }

    override fun refresh() {
        messageObserverMap.values.forEach {
            it.second.invoke()
        }
    }

}
