/*
 * Reports play_speed_icon_show with the owner's current speed as vs_play_speed_type.
 */
package app.live.interact.popup

import com.bytedance.live.datacontext.IMutableNonNull
import app.live.room.LoggerHelper

class PlaySpeedLogAction(
    private val owner: PlaybackSpeedControl,
) : (LoggerHelper) -> Unit {
    override fun invoke(reporter: LoggerHelper) {
        val speedState: IMutableNonNull<Float>? = owner.speedValue

        reporter.reportOnce(
            "play_speed_icon_show",
            mapOf("vs_play_speed_type" to (speedState?.value?.toString() ?: "1"))
        )
    }
}
