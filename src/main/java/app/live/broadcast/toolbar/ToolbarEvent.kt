package app.live.broadcast.toolbar

/**
 * Base of the commands and states that toolbar buttons dispatch to their behaviours.
 */
open class ToolbarEvent
