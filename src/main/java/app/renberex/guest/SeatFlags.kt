/*
 * Holds one process-wide mutable flag, enabled, which starts false.
 */
package app.renberex.guest

class SeatFlags {
    companion object {
        @JvmField
        var enabled : Boolean = false
    }

}
