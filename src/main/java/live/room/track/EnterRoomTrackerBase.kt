package live.room.track

import app.monitor.MonitorReporter
import live.room.core.EndRoomInfo
import org.json.JSONObject

/**
 * Times one enter into a room, from the user's action (the start times that came with the room's
 * extras) to the first frame. The intervals are reported with the enter's params when the first
 * frame plays; an enter that ends before it is reported at the exit. All times are
 * System.currentTimeMillis(), like the start times in the extras.
 */
class EnterRoomTrackerBase {
    companion object {
        /** One key per tracked owner, so the reports of one enter can be told apart. */
        @JvmStatic
        fun keyOf(owner: Any): String = "${owner.javaClass.simpleName}@${System.identityHashCode(owner)}"
    }

    var isStarted = false
    var isFirstFramePlay = false
    var firstFrameKey: String? = null

    private val params = JSONObject()
    private val intervals = JSONObject()
    private var enterRoomTime = 0L
    private var enterRoomInnerTime = 0L
    private var enterMarkTime = 0L
    private var firstFrameTime = 0L
    private var statsReported = false

    fun enterStart(key: String, enterRoomType: String?, enterFromMerge: String?, enterMethod: String?, enterType: String?,
                   enterRoom: Long, enterRoomInner: Long, roomId: Long, pullUrl: String?, streamData: String?,
                   animDuration: Long, version: Int) {
        isStarted = true
        isFirstFramePlay = false
        statsReported = false
        enterRoomTime = enterRoom
        enterRoomInnerTime = enterRoomInner
        params.put("key", key).put("enter_room_type", enterRoomType).put("enter_from_merge", enterFromMerge)
                .put("enter_method", enterMethod).put("enter_type", enterType).put("room_id", roomId)
                .put("pull_url", pullUrl).put("has_stream_data", if (streamData.isNullOrEmpty()) 0 else 1)
                .put("anim_duration", animDuration).put("version", version)
    }

    fun markEnterStart() {
        enterMarkTime = System.currentTimeMillis()
        statsReported = false
    }

    fun markFirstFrame() {
        isFirstFramePlay = true
        firstFrameTime = System.currentTimeMillis()
    }

    /**
     * Keeps the time from the interval's start to now: "duration" from the user's action,
     * "innerDuration" from the inner start, any other name from [markEnterStart]. A start that is
     * not known gives no interval.
     */
    fun reportActionInterval(name: String) {
        val start = when (name) {
            "duration" -> enterRoomTime
            "innerDuration" -> enterRoomInnerTime
            else -> enterMarkTime
        }
        if (start > 0L) intervals.put(name, System.currentTimeMillis() - start)
    }

    fun reportFirstFrame() {
        if (!isStarted || firstFrameTime == 0L || enterMarkTime == 0L) return
        MonitorReporter.report("garvinia_enter_room_first_frame", 0, firstFrameTime - enterMarkTime, report())
    }

    /** Sends the intervals kept so far, once per enter start. */
    fun reportEnterStats() {
        if (!isStarted || statsReported) return
        statsReported = true
        MonitorReporter.report("garvinia_enter_room_stats", 0, report())
    }

    /** An enter that ends before its first frame is reported with the end's reason. */
    fun exit(error: EndRoomInfo, logId: String?, playUrl: String?, isLiveDetail: Boolean) {
        if (!isStarted || isFirstFramePlay) return
        val json = report().put("end_reason", error.endReason?.toString()).put("error_code", error.errorCode)
                .put("log_id", logId).put("play_url", playUrl).put("is_live_detail", isLiveDetail)
        MonitorReporter.report("garvinia_enter_room_stats", 1, json)
    }

    private fun report(): JSONObject {
        val json = JSONObject(params.toString())
        json.put("intervals", JSONObject(intervals.toString()))
        return json
    }
}
