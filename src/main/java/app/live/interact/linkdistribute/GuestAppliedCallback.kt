/*
 * Callback with one show() method that takes no arguments.
 */
package app.live.interact.linkdistribute

interface GuestAppliedCallback {
    fun show()
}
