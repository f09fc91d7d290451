/*
 * Event with an immutable flag and a duration that defaults to zero, plus a mutable selected state
 * that starts false.
 */
package app.live.events

/**
 * 切换Boolean型事件
 */
class ToggleEvent(val flag: Boolean, val duration: Int = 0) {

    var selected = false
}
