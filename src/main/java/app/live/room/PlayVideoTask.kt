/*
 * A play task: an untyped timeline and a visibility flag, false at first.
 */
package app.live.room

class PlayVideoTask(var timeline: Any? = null) {
    var visible: Boolean = false
}
