package app.gift.effect

/**
 * Object with no members.
 */
object DefaultHolder
