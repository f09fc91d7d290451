/*
 * Immutable pairing of a gift id with its buff level.
 */
package app.gift.effect

data class BuffLevelInfo(val giftId: Long, val buffLevel: Int)
