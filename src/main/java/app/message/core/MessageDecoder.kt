/*
 * Contract for turning an input of type T into messages, or into null.
 */
package app.message.core

import com.ss.ugc.live.sdk.message.data.IMessage

interface MessageDecoder<T> {
    fun decode(input: T): List<IMessage>?
}
