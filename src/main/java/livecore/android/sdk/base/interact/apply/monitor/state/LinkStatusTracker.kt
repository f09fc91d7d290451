package livecore.android.sdk.base.interact.apply.monitor.state

/**
 * Tracks the guest's link status for monitoring. The guest widget sets it to 0 when the link is
 * disconnected; the apply flow keeps its own status in LinkApplyMonitor.
 */
class LinkStatusTracker private constructor() {
    var status: Int = 0
        private set

    fun updateStatus(status: Int) {
        this.status = status
    }

    companion object {
        private val INSTANCE = LinkStatusTracker()

        @JvmStatic
        fun getInstance(): LinkStatusTracker = INSTANCE
    }
}
