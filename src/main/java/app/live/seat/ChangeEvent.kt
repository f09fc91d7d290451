/*
 * Pairs a VISIBLE or GONE change type with an integer value.
 */
package app.live.seat

class ChangeEvent(val changeType: ChangeType, val value: Int) {

    enum class ChangeType {
        VISIBLE,
        GONE
    }
}
