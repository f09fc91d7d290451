package app.audio.focus

import com.bytedance.ies.sdk.widgets.DataCenter
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import app.live.stats.EventTracker
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.meituan.robust.ChangeQuickRedirect

/**
 * Times one visit to a live room: from the enter (stream pull, first frame, enter result) to the
 * leave, minus paused spans, and sends the watch duration with the enter params it was made with.
 * All times are SystemClock.elapsedRealtime().
 */
class PlaybackTimer(
    val context: Context?,
    val requestId: String?,
    val logPb: String?,
    val startTime: Long,
    val roomLabels: String?,
    var enterSource: String?,
    val enterLiveExtra: Bundle?,
    val backPreRoomExtra: Bundle?,
    val privateInfo: String?,
    val enterFromMerge: String?,
    val enterMethod: String?
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "PlaybackTimer"
    }

    /** When this enter began. */
    val enterStartTime: Long = SystemClock.elapsedRealtime()

    /** The e-commerce live params the room was entered with (the enter extra's "ecom_live_params"). */
    var ecomLiveParams: String? = null

    /** When the room was entered; -1 until then. */
    @JvmField
    var enterTimestamp = -1L

    /** When the anchor drawer was opened; 0 when it is closed. */
    @JvmField
    var drawerOpenTimestamp = 0L

    /** When the paid-live overlay first appeared; 0 when it never did. */
    @JvmField
    var startedAt = 0L

    var hasEntered = false
        private set
    var endReason: EndReason? = null
    var previousPage: String? = null
    var sourceType: String? = null
    var mCurProfileSubTabId: String? = null
    var from1Cha: String? = null
    var background: ImageModel? = null
    var previewCouponId = 0L
    var actionType: String? = null
    var pageDelayType: String? = null
    var enterFeedStyle: String? = null
    var dataCenter: DataCenter? = null
    var previewEnterStartTime = 0L
    var isAutoEnterRoom = false

    private var roomId = 0L
    private var liveType: String? = null
    private var isThirdParty = false
    private var ownerId = 0L
    private var linkMicInfo: Any? = null

    private var pullStartTime = 0L
    private var firstFrameTime = 0L
    private var endTimestamp = 0L
    private var pauseStart = 0L
    private var pausedTotal = 0L
    private var drawerOpen = false
    private var enterMonitorOpen = true
    private var enterResultCode = -1
    private var enterResultMessage: String? = null

    fun updateRoomInfo(roomId: Long, liveType: String?, isThirdParty: Boolean, ownerId: Long, linkMicInfo: Any?) {
        this.roomId = roomId
        this.liveType = liveType
        this.isThirdParty = isThirdParty
        this.ownerId = ownerId
        this.linkMicInfo = linkMicInfo
    }

    /** Puts the enter's request id and log_pb on the room when it has none of its own. */
    fun applyToRoom(room: Room) {
        if (room.requestId.isNullOrEmpty()) room.requestId = requestId
        if (room.log_pb.isNullOrEmpty()) room.log_pb = logPb
    }

    fun onStartPullStream() {
        pullStartTime = SystemClock.elapsedRealtime()
    }

    fun onFirstFrame() {
        if (firstFrameTime == 0L) firstFrameTime = SystemClock.elapsedRealtime()
    }

    fun markFirstFrameTime() {
        firstFrameTime = SystemClock.elapsedRealtime()
    }

    /** Marks the room as entered; the watch duration counts from the first enter. */
    fun reportEnter(isFirstFrame: Boolean, isRoomReady: Boolean, room: Room?, micRoomBlock: Boolean) {
        if (!hasEntered) {
            hasEntered = true
            enterTimestamp = SystemClock.elapsedRealtime()
        }
        LogUtils.info(TAG, "enter room=${room?.getId() ?: roomId} firstFrame=$isFirstFrame ready=$isRoomReady micBlock=$micRoomBlock")
    }

    fun reportLoadDuration() {
        if (pullStartTime > 0L && firstFrameTime >= pullStartTime) {
            LogUtils.info(TAG, "load duration ${firstFrameTime - pullStartTime} ms, room=$roomId")
        }
    }

    /** Keeps the enter result while the enter monitor is open. */
    fun onEnterResult(success: Boolean, code: Int, message: String?) {
        if (!enterMonitorOpen) return
        enterResultCode = if (success) 0 else code
        enterResultMessage = message
    }

    fun endEnterMonitor() {
        if (!enterMonitorOpen) return
        enterMonitorOpen = false
        LogUtils.info(TAG, "enter result code=$enterResultCode msg=$enterResultMessage room=$roomId")
    }

    fun logCrashPopupShow() {
        LogUtils.info(TAG, "crash popup show, room=$roomId")
    }

    fun logCrashPopupClickOver() {
        LogUtils.info(TAG, "crash popup click over, room=$roomId")
    }

    fun setPaused(paused: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (paused) {
            if (pauseStart == 0L) pauseStart = now
        } else if (pauseStart != 0L) {
            pausedTotal += now - pauseStart
            pauseStart = 0L
        }
    }

    fun markDrawerOpened(userVisible: Boolean) {
        drawerOpen = userVisible
    }

    fun markDrawerClosed(userVisible: Boolean) {
        if (userVisible) drawerOpen = false
    }

    /** The time watched since the enter, without paused spans; 0 before the enter. */
    fun duration(): Long {
        if (enterTimestamp < 0L) return 0L
        val end = if (endTimestamp > 0L) endTimestamp else SystemClock.elapsedRealtime()
        val paused = pausedTotal + if (pauseStart != 0L) end - pauseStart else 0L
        return (end - enterTimestamp - paused).coerceAtLeast(0L)
    }

    /** Stops the clock; the duration stays as it is at this moment. */
    fun finish() {
        if (endTimestamp == 0L) endTimestamp = SystemClock.elapsedRealtime()
    }

    /** Sends the watch duration of an entered room. */
    fun reportLeave() {
        if (!hasEntered) return
        finish()
        val params = hashMapOf(
                "duration" to duration().toString(),
                "enter_from_merge" to (enterFromMerge ?: ""),
                "enter_method" to (enterMethod ?: ""),
                "request_id" to (requestId ?: ""),
                "log_pb" to (logPb ?: "")
        )
        previousPage?.let { params["previous_page"] = it }
        EventTracker.getInstance().sendLog("livesdk_live_duration", params, Room::class.java)
    }

    fun reportLogInfo() {
        LogUtils.info(TAG, "room=$roomId type=$liveType thirdParty=$isThirdParty owner=$ownerId source=$enterSource " +
                "entered=$hasEntered duration=${duration()} end=$endReason drawerOpen=$drawerOpen")
    }

    /** Clears the visit, so the timer can time the next enter. */
    fun release() {
        hasEntered = false
        enterTimestamp = -1L
        endTimestamp = 0L
        pauseStart = 0L
        pausedTotal = 0L
        pullStartTime = 0L
        firstFrameTime = 0L
        drawerOpenTimestamp = 0L
    }
}
