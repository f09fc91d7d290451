/*
 * Small collection helpers: one wires a single listener to many message types, the other adds an
 * element only when a condition holds.
 */
package app.live.message.viewmodel

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

fun IMessageManager.addMessageListenerByType(types: Collection<MessageType>, listener: OnMessageListener) {
    for (type in types) {
        addMessageListener(type.intType, listener)
    }
}

/**
 * The predicate runs once, when addIf is called.
 */
fun <T> MutableCollection<T>.addIf(element: T, predicate: () -> Boolean) {
    if (predicate()) {
        add(element)
    }
}
