package app.cyvilin

/**
 * Records when an anti-deterioration step happened (slot 0: entering a room) in
 * DeteriorationState's timestamps.
 */
object CyviLinTracker {
    @JvmStatic
    fun record(slot: Int) {
        val timestamps = DeteriorationState.timestamps
        if (slot in timestamps.indices) {
            timestamps[slot] = System.currentTimeMillis()
        }
    }
}
