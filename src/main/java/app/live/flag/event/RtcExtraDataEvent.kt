/*
 * Wraps one nullable data string; equality, hash code and text form all depend only on that
 * string.
 */
package app.live.flag.event

class RtcExtraDataEvent {
    @JvmField
    var data: String? = null

    override fun equals(other: Any?): Boolean {
        return this === other || other is RtcExtraDataEvent && this.data == other.data
    }

    override fun hashCode(): Int {
        // A null data hashes to 0.
        return if (this.data != null) this.data!!.hashCode() else 0
    }

    override fun toString(): String {

        return "RtcExtraDataEvent(data=" + this.data + ")"
    }
}
