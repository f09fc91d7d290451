/*
 * Declares a single show() operation for anything that can be displayed on demand.
 */
package app.live.interact.linkdistribute

interface Showable {
    fun show()
}
