package live.room.enter

import android.os.SystemClock
import app.live.stats.EventTracker
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The enter stages of a VS room (an episode when [isEpisode]): it is ready once the first frame
 * has played and the room is entered, in either order, and then sends the time from the enter
 * start through the room's tracker, once per enter. A close or leave before that is sent as such.
 */
class EnterStageHolder(
    private val dataCenter: DataCenter?,
    private val isEpisode: Boolean,
    private val slowNetTip: Boolean
) {
    private var startTime = SystemClock.elapsedRealtime()
    private var firstFrameTime = 0L
    private var playReady = false
    private var enterReady = false
    private var reported = false

    fun onEnterStart() {
        startTime = SystemClock.elapsedRealtime()
        firstFrameTime = 0L
        playReady = false
        enterReady = false
        reported = false
    }

    /** Each flag is only raised here; pass false for the one not being reported. */
    fun onStage(playReady: Boolean, enterReady: Boolean) {
        if (playReady) this.playReady = true
        if (enterReady) this.enterReady = true
        if (this.playReady && this.enterReady && !reported) {
            reported = true
            send("ready")
        }
    }

    fun onFirstFrame() {
        if (firstFrameTime == 0L) firstFrameTime = SystemClock.elapsedRealtime()
    }

    fun onUserClose() {
        if (!reported) send("user_close")
    }

    fun onLeave() {
        if (!reported) send("leave")
        reported = true
    }

    private fun send(stage: String) {
        val params = HashMap<String, String>()
        params["stage"] = stage
        params["duration"] = (SystemClock.elapsedRealtime() - startTime).toString()
        params["first_frame_duration"] = if (firstFrameTime > 0L) (firstFrameTime - startTime).toString() else "-1"
        params["is_episode"] = if (isEpisode) "1" else "0"
        params["slow_net_tip"] = if (slowNetTip) "1" else "0"
        EventTracker.of(dataCenter).track("livesdk_vs_enter_stage", params)
    }
}
