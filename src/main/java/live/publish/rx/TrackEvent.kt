/*
 * Sends one tracker log with the stored name and parameters each time onDone runs.
 */
package live.publish.rx

import app.live.stats.EventTracker

class TrackEvent(
    private val eventName: String,
    private val params: Map<String, String>,
) : TaskCallback {

    override fun onDone() {
        EventTracker.getInstance().sendLog(eventName, params)
    }

}
