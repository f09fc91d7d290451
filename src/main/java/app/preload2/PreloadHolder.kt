package app.preload2

/**
 * Declares no members and holds no state.
 */
object PreloadHolder
