package event

/**
 * An event known by its name; BaseEvent adds its switch on top.
 */
open class EventBase(val event: String)
