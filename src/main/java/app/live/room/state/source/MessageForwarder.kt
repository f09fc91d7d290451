/*
 * Message listener that turns each incoming message into a JsonObject with the owner's Gson and
 * emits it on the given subject.
 */
package app.live.room.state.source

import com.google.gson.JsonObject
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.subjects.PublishSubject

class MessageForwarder(private val owner: MessageState, private val subject: PublishSubject<JsonObject>) : OnMessageListener {
    override fun onMessage(message: IMessage) {
        // asJsonObject throws when the message does not serialize to a JSON object.
        subject.onNext(owner.gson.toJsonTree(message).asJsonObject)
    }
}
