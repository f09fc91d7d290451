/*
 * Each call stores the current time for its key, even when rejected, and reports whether it fell
 * within intervalMillis of the previous call.
 */
package app.car.status

object ThrottleGuard {
    private val lastClickTimes = HashMap<String?, Long>()

    @JvmStatic
    fun isRapidRepeat(key: String?, intervalMillis: Long): Boolean {
        val last = lastClickTimes[key] ?: 0L
        val now = System.currentTimeMillis()
        val isRepeat = now - last <= intervalMillis
        lastClickTimes[key] = now
        return isRepeat
    }
}
