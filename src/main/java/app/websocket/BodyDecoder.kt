package app.websocket

/**
 * Turns the body of an http or uplink answer into the object its caller expects (the response model
 * of a uplink service method). app.live.uplink.ResponseDecoder and ResponseTypeDecoder implement it.
 */
interface BodyDecoder {
    fun decode(body: ByteArray): Any?
}
