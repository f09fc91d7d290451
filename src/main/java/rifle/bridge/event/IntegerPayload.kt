/*
 * Payload wrapping an optional integer value that stays null when not supplied.
 */
package rifle.bridge.event

class IntegerPayload(val value: Int? = null) : Payload
