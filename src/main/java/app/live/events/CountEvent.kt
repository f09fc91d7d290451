/*
 * Mutable event whose count starts at zero until the sender sets it.
 */
package app.live.events

/**
 * 条数事件
 */
class CountEvent {
    var count = 0
}
