package app.chat.event

class OpenVerifyResultEvent {
    var code = 0

    /**
     * Two instances compare equal whenever the argument's code is zero, whatever the receiver's
     * code holds.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is OpenVerifyResultEvent) return false

        // Only the other event's code is checked; this instance's code is not compared.
        if (other.code != 0) return false
        return true
    }

    /**
     * The constant hash keeps equal instances in the same bucket, as the equals contract requires.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        // This fixed text ignores the current code.
        return "OpenVerifyResultEvent(code=0)"
    }

}
