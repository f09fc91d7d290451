/*
 * Event carrying one flag, with value equality. Two instances are equal when isPixActivity
 * matches, and hashCode is 1 for true and 0 for false.
 */
package app.chat.event

class PixStartRandomLinkEvent(val isPixActivity: Boolean) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is PixStartRandomLinkEvent) return false

        if (other.isPixActivity != isPixActivity) return false
        return true
    }

    override fun hashCode(): Int {
        return if (isPixActivity) 1 else 0
    }

    override fun toString(): String {
        return "PixStartRandomLinkEvent(isPixActivity=" + isPixActivity + ")"
    }


}
