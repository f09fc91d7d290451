package app.torlarex.widget.event

/**
 * A debug message of the interactive layer, posted on the EventBus; the debug info widget shows it.
 */
class VsInteractiveEvent(@JvmField val message: Any?)
