package app.live.interact.popup

import app.event3.ObservableState
import app.live.room.OrientationEventReporter

class PlaySpeedLogAction(
    private val owner: PlaybackSpeedControl,
) : (OrientationEventReporter) -> Unit {
    override fun invoke(reporter: OrientationEventReporter) {
        val speedState: ObservableState<Float>? = owner.speedValue

        // With no speed state, the reported speed falls back to "1"; a 1.5 speed reports "1.5".
        reporter.reportOnce(
            "play_speed_icon_show",
            mapOf("vs_play_speed_type" to (speedState?.value?.toString() ?: "1"))
        )
    }
}
