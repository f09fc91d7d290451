package app.websocket

/**
 * Turns the body of an http or uplink answer into the object its caller expects (the response model
 * of a uplink service method). Written from its implementors, app.live.uplink.ResponseDecoder and
 * ResponseTypeDecoder.
 */
interface BodyDecoder {
    fun decode(body: ByteArray): Any?
}
