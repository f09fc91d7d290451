/*
 * Keeps effect messages in a first-in, first-out list, where putFirst lets a message jump the line
 * and each insertion notifies the base class's listeners.
 */
package app.gift.queue

import com.bytedance.android.livesdk.gift.effect.model.EffectMessage

class EffectMsgQueue : BaseMsgQueue<EffectMessage>() {

    private var messages = mutableListOf<EffectMessage>()

    init {
        name = "EffectMsgQueue"
    }

    override fun clear() {
        messages.clear()
    }

    override fun pollFirst(): EffectMessage? {
        // An empty queue gives null instead of throwing.
        return if (messages.size == 0) {
            null
        } else {
            messages.removeAt(0)
        }
    }

    override fun put(model: EffectMessage) {
       // The message is stored before notifying, so a listener that polls inside onNewMessage
       // finds it.
       messages.add(model)
       super.put(model)
    }

    override fun putFirst(model: EffectMessage) {
        messages.add(0, model)
        super.putFirst(model)
    }

    override fun size(): Int {
        return messages.size
    }
}
