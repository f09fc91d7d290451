package app.ref.atomic

/** An atomic boolean-like flag backed by an int. */
class AtomicFlag(enabled: Boolean) {
    /**
     * Stores 1 for enabled and 0 for disabled; any nonzero value reads as enabled.
     */
    private val flag = AtomicIntRef(if (enabled) 1 else 0)

    // Reads
    val isEnabled: Boolean get() = flag.value.get() != 0

    //Writes
    fun setEnabled(enabled: Boolean) {
        // Converts the boolean to the same 1 or 0 encoding used at construction.
        val v = if (enabled) 1 else 0
        flag.value.set(v)
    }
}
