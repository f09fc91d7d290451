package app.live.sdk.core.chatroom.vs.orientation

import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Reports a screen rotation of a VS page: the change type (1 or 2, -1 for other pairs) and
 * whether the page turned to landscape.
 */
object OrientationReporter {
    @JvmStatic
    fun report(dataCenter: DataCenter, changeType: Int, toLandscape: Boolean) {
        EventTracker.of(dataCenter).track(
            "vs_screen_orientation_change", mapOf(
                "change_type" to changeType.toString(),
                "to_landscape" to (if (toLandscape) "1" else "0")
            )
        )
    }
}
