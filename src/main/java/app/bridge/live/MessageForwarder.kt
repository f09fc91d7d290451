/*
 * Serializes each incoming message with its owner's jsGson into a JSON object and emits it on the
 * given subject.
 */
package app.bridge.live

import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.subjects.PublishSubject
import com.google.gson.JsonObject

class MessageForwarder(val owner: MessageProvider, val subject: PublishSubject<JsonObject>) : OnMessageListener {
    override fun onMessage(message: IMessage) {
        subject.onNext(owner.jsGson.toJsonTree(message).asJsonObject)
    }
}
