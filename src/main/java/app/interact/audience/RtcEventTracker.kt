package app.interact.audience

import com.ss.avframework.livestreamv2.core.Client

/** Follows the RTC client of the running session: bound when a session starts, let go when it stops. */
class RtcEventTracker {
    var client: Client? = null
        private set

    fun bind(client: Client?) {
        this.client = client
    }

    fun unbind() {
        client = null
    }
}
