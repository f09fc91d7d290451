/*
 * Immutable value pairing a keyboard visibility flag with a keyboard height, as produced by the
 * detector, with equality and hashing over both fields.
 */
package app.live.keyboard

class KeyboardResult(keyboardVisible: Boolean, keyboardHeight: Int) {
    @JvmField
    val keyboardVisible: Boolean
    @JvmField
    val keyboardHeight: Int

    init {
        this.keyboardVisible = keyboardVisible
        this.keyboardHeight = keyboardHeight
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is KeyboardResult) {
                val other2: KeyboardResult = other
                // Two results are equal only when both the flag and the height match.
                if (java.lang.Boolean.valueOf(this.keyboardVisible) == java.lang.Boolean.valueOf(other2.keyboardVisible)) {
                    if (this.keyboardHeight == other2.keyboardHeight) {
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {

        val keyboardState: Boolean = this.keyboardVisible
        var i: Int = 1
        // Visible maps to 1 and hidden to 0, so (true, 800) hashes to 831 and (false, 800) to 800.
        if (!keyboardState) {
            i = 0
        }
        return (i * 31) + this.keyboardHeight
    }

    override fun toString(): String {

        return "KeyBoardResult(keyboardVisible=" + this.keyboardVisible + ", keyboardHeight=" + this.keyboardHeight + ")"
    }
}
