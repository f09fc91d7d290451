/*
 * Payload carrying an on/off flag, default true, and a count, default zero.
 */
package rifle.bridge.event

class FlagPayload(val enabled: Boolean = true, val count: Int = 0) : Payload
