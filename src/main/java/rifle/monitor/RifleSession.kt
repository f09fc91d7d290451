package rifle.monitor

/**
 * One load of a rifle container, as the monitor events read it: its ids, where it was opened
 * from and how it is loaded, the load states it went through (in order) and when each was
 * reached. SessionEvent and LoadDurationEvent are its only readers.
 */
class RifleSession(
    val sessionId: String,
    val originUrl: String,
    val scene: String?,
    var loaderStrategy: String
) {
    /** Whether the container was set up before this load ("init"), not during it ("real_init"). */
    var isInit = false

    /** The container's event bus; its settings go into the events when it supplies JSON. */
    var eventBus: Any? = null

    /** This session's own event bus; its settings are merged after the container's. */
    var sessionEventBus: Any? = null

    /** The states reached, oldest first ("start", "resolved", "created", "success"...). */
    val loadStatusList: MutableList<String> = ArrayList()

    private val statusTimes = HashMap<String, Long>()

    /** Records that the load reached [status] now; a repeated state keeps its first time. */
    fun addStatus(status: String) {
        loadStatusList.add(status)
        if (!statusTimes.containsKey(status)) {
            statusTimes[status] = System.currentTimeMillis()
        }
    }

    /** The state reached last, or "" before any. */
    fun getCurrentState(): String = loadStatusList.lastOrNull() ?: ""

    /** Milliseconds from state [from] to state [to]; -1 when either was not reached. */
    fun durationBetween(from: String, to: String): Long {
        val start = statusTimes[from] ?: return -1L
        val end = statusTimes[to] ?: return -1L
        return end - start
    }
}
