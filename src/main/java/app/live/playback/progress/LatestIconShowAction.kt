/*
 * Function value that passes the event key and null to reportOnce.
 */
package app.live.playback.progress

import app.live.room.OrientationEventReporter

val LatestIconShowAction = fun (helper: OrientationEventReporter) {
    helper.reportOnce("reach_the_latest_icon_show", null)
}
