/*
 * Holds one mutable flag, false by default, exposed as a plain Java field.
 */
package live.interact.scene

class RoomFlag {

    @JvmField
    var enabled: Boolean = false
}
