/*
 * Functional interface handling one payload of a Payload subtype, so a lambda can implement it.
 */
package rifle.bridge.event

fun interface PayloadHandler<T : Payload> {
    fun handle(payload: T)
}
