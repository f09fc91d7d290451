/*
 * When a path names a live message type, one PublishSubject per type is registered with the room's
 * message manager and fed to a JsonConsumer, while the store's own subject is returned mapped to
 * JSON under a path-qualified key.
 */
package app.json.node

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.live.room.state.source.JsonConsumer
import app.live.room.state.source.ListenerRemover
import app.live.room.state.source.MessageForwarder
import app.live.room.state.source.MessageState
import message.type.MessageType

abstract class MessageJsonStore<T>(@JvmField val autoSubscribe: Boolean): JsonSubjectStore<T>() {

    constructor(): this(false)

    override fun loadObservable(path: String): Pair<String, Observable<JsonElement>> {
        // Start forwarding the live message type whose websocket method matches the path
        val state = this as MessageState
        val type = MessageType.values().firstOrNull {
            // Either form matches, so path "ChatMessage" finds wsMethod "WebcastChatMessage".
            it.wsMethod == path || it.wsMethod == "Webcast$path"
        }
        if (type != null) {
            var observable: Observable<JsonObject>? = null
            // A type already in messageSubjects reuses its subject, so the listener is added at
            // most once.
            val registered = state.messageSubjects[type]
            if (registered != null) {
                observable = registered.first
            } else {
                val manager: IMessageManager? = state.dataCenter.get("data_message_manager", null)
                // Without a manager nothing is registered and observable stays null.
                if (manager != null) {
                    val messageSubject = PublishSubject.create<JsonObject>()
                    observable = messageSubject
                    val forwarder = MessageForwarder(state, messageSubject)
                    manager.addMessageListener(type.intType, forwarder)
                    state.messageSubjects[type] = Pair(messageSubject, ListenerRemover(state, type, manager, forwarder))
                }
            }
            // Only a newly created subject gets a JsonConsumer, avoiding duplicate consumers.
            if (registered == null) observable?.subscribe(JsonConsumer(state))
        }

        return key() + pathSeparator() + path to subject
            .map { toJson(it.data) }
            .subscribeOn(Schedulers.io())
    }
}
