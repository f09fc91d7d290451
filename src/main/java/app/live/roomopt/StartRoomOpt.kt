/*
 * Holds the start-room switch and two timing fields, and sends messages through an EventReporter
 * under the tag LiveStartRoomOpt. Callers set startTimeMs and offsetMs. Both elapsed-time loggers
 * report only during local tests.
 */
package app.live.roomopt

import app.logging.EventReporter
import app.common.util.LocalTestUtils
import app.live.room.config.RoomEnterConfig
import com.bytedance.android.livesdk.config.LiveSettingKeys
import org.json.JSONObject

object StartRoomOpt {
    private val infoProvider = object : EventReporter() {
        override fun getParams(): JSONObject = JSONObject()
    }
    /**
     * Read once when the object initialises, so later setting changes are not seen by isSwitchOn.
     */
    private val startRoomSwitch = LiveSettingKeys.LIVE_START_ROOM_OPT_SWITCH.value as RoomEnterConfig

    // Set from outside; both stay -1 until the room start is timed.
    @JvmField
    var startTimeMs: Long = -1
    @JvmField
    var offsetMs: Long = -1

    @JvmStatic
    fun log(msg: String) {
        infoProvider.reportInfo("LiveStartRoomOpt", msg)
    }

    @JvmStatic
    fun getStartTime(): Long {
        return startTimeMs
    }

    @JvmStatic
    fun isSwitchOn(): Boolean {
        return startRoomSwitch.enablePreRoomEnter
    }

    @JvmStatic
    fun logSinceStart(msg: String) {
        if (!LocalTestUtils.isLocalTest()) return
        // startTimeMs is not checked here. For example, now 10000, start 4000 and offset 1000 log
        // "5000 ms".
        log(msg + " " + (System.currentTimeMillis() - startTimeMs - offsetMs) + " ms")
    }

    @JvmStatic
    fun logElapsed(msg: String) {
        if (!LocalTestUtils.isLocalTest()) return
        // Skips while startTimeMs is still -1 or zero.
        if (startTimeMs <= 0) return
        log(msg + " " + (System.currentTimeMillis() - startTimeMs) + " ms")
    }
}
