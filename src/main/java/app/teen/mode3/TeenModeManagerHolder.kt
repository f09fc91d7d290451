package app.teen.mode3

/**
 * Holds no state or members.
 */
object TeenModeManagerHolder
