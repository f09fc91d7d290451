/*
 * Wraps one Byte in a read-only value property.
 */
package app.live.interact.invite

class ByteValue(val value: Byte)
