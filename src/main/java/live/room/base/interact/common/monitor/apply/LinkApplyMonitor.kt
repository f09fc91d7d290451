package live.room.base.interact.common.monitor.apply

/**
 * Keeps the state of the guest's last link apply for monitoring: the apply id the server gave,
 * when the apply succeeded, and its status (1 once the apply has succeeded, 0 otherwise).
 */
class LinkApplyMonitor private constructor() {
    var applyId: String? = null
    var applyTime: Long = 0L
    var status: Int = 0
        private set

    fun updateStatus(status: Int) {
        this.status = status
    }

    companion object {
        private val INSTANCE = LinkApplyMonitor()

        @JvmStatic
        fun inst(): LinkApplyMonitor = INSTANCE
    }
}
