/*
 * Payload wrapping optional text that stays null when none is supplied.
 */
package rifle.bridge.event

class StringPayload(val text: String? = null) : Payload
