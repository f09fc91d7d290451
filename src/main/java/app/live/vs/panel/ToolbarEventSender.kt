package app.live.vs.panel

import app.live.room.OrientationEventReporter

/**
 * 工具栏事件发送器
 */
/**
 * Reports the given event name through the reporter it is invoked with.
 */
class ToolbarEventSender(private val eventName: String) : (OrientationEventReporter) -> Unit {
    /**
     * Passes no extra data with the event.
     */
    override fun invoke(reporter: OrientationEventReporter) {
        reporter.reportOnce(eventName, null)
    }
}
