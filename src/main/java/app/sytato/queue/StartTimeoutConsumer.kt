/*
 * Handles a start-timeout tick, whose value is ignored: it reports the timeout, then sends the
 * listener error code 10001.
 */
package app.sytato.queue

import app.link.event.SytaToReporter
import io.reactivex.functions.Consumer

class StartTimeoutConsumer(private val rtcManager: RtcManager) : Consumer<Long> {
    override fun accept(aLong: Long) {
        SytaToReporter.reportRtcStartTimeout(rtcManager.dataHolder)
        rtcManager.listener?.onStreamErrorA(
                10001L,
                java.lang.IllegalStateException("start time out")
        )
    }
}
