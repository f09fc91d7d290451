/*
 * Measures and reports analytics for a floating mini live window: watch time, silent time, play,
 * show, close and back-to-app events. markStart/startSegment/endSegment and markSilentStart put
 * elapsedRealtime timestamps in the tracker's fields, and the report methods turn them into
 * durations. A report for the current room builds live_view/live_detail params with link-mode user
 * type and live-type data. A report for another room goes through reportEvent instead. Every
 * public method except markSilentStart, reset and the four reportCurrentRoomEvent wrappers first
 * asks PatchProxy and returns early when the hook handles the call.
 */
package live.floatwindow

import android.content.pm.ActivityInfo
import android.os.SystemClock
import app.core.ServiceLocator
import app.live.callback.BitFlags
import app.live.room.config.PageContainer
import app.live.stats.EventTracker
import app.ui.util.LiveLogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EpisodeParams
import live.search.params.EventParam
import live.search.params.EventParams
import live.search.params.LiveDuration

/**
 * action 1 gives direction "in" and any other value gives "out". The tracker holds the timing
 * state for one window session, and reset clears it for the next.
 */
class MiniWindowTracker(action: Int) {

    companion object {
        /**
         * Hook object passed to every PatchProxy.proxy call in this class; while it is null, the
         * proxy results in this code are treated as not supported and normal logic runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * A single RoomChecker in the companion, shared by every tracker instance, decides whether
         * a report takes the current-room path or falls back to reportEvent.
         */
        @JvmField
        val roomChecker = RoomChecker()

        /**
         * True only for a non-null room with isMergeValvoDor set, the same test reportEvent uses
         * before adding episode and screen-type params.
         */
        @JvmStatic
        fun isSpecialRoom(room: Room?): Boolean = room != null && room.isMergeValvoDor
    }

    /**
     * Total milliseconds of closed segments, which reportLiveDuration subtracts from the session
     * length; only reset sets it back to zero.
     */
    @JvmField
    var accumulatedDuration = 0L
    /**
     * elapsedRealtime when the session started, or -1 when there is no open session;
     * reportLiveDuration clears it after reporting.
     */
    @JvmField
    var startTime = -1L
    /**
     * Start of the silent period set by markSilentStart, or -1 when none is open.
     */
    @JvmField
    var silentStartTime = -1L
    /**
     * Start of an open excluded segment, or -1 when no segment is open.
     */
    @JvmField
    var segmentStart = -1L
    /**
     * Null unless a caller sets it; sent with direction in the EventParam of every track call
     * here.
     */
    @JvmField
    var source: String? = null
    @JvmField
    var direction: String = if (action == 1) "in" else "out"

    /**
     * Opens a segment whose length is later taken off the live duration.
     */
    fun startSegment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60943).isSupported) {
            return
        }
        // A segment is only opened inside a started session, so calling this before markStart does
        // nothing.
        if (startTime == -1L) {
            return
        }
        segmentStart = SystemClock.elapsedRealtime()
    }

    /**
     * Adds the segment length to accumulatedDuration and clears segmentStart, so a second call
     * without a new startSegment does nothing.
     */
    fun endSegment() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60942).isSupported) {
            return
        }
        if (segmentStart == -1L) {
            return
        }
        accumulatedDuration += SystemClock.elapsedRealtime() - segmentStart
        segmentStart = -1L
    }

    /**
     * Overwrites any earlier start without clearing accumulatedDuration, so segments from before a
     * restart are still subtracted unless reset runs first.
     */
    fun markStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60946).isSupported) {
            return
        }
        startTime = SystemClock.elapsedRealtime()
    }

    /**
     * Fallback path for rooms other than the current one. It builds the params and passes room and
     * extra to the tracker as they are.
     */
    fun reportEvent(
        event: String,
        container: PageContainer? = null,
        room: Room? = null,
        extra: Any? = null
    ) {
        if (PatchProxy.proxy(arrayOf(event, container, room, extra), this, changeQuickRedirect, false, 60934).isSupported) {
            return
        }
        val collector = EventTracker.getInstance()
        val params = HashMap<String, String>()
        LiveLogUtils.addInteractFunction(params)
        params["enter_from_merge"] = "order_center"
        params["action_type"] = "click"
        // Container extras go in after the two fixed keys, so an extra named enter_from_merge or
        // action_type replaces them.
        container?.extras?.let { params.putAll(it) }
        // Episode params go in after the extras, so they win on any shared key.
        if (room != null && room.isMergeValvoDor) {
            params.putAll(EpisodeParams.fromRoom(room).toParamsMap())
            val context = container?.activityRef?.get()
            // A null or cleared activity ref gives a null orientation, which matches neither
            // constant, so the value is "portrait".
            val orientation = if (context?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                context?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            ) {
                "landscape"
            } else {
                "portrait"
            }
            params["vs_screen_type"] = orientation
        }
        collector.track(event, params, EventParam(direction, source), room, extra)
    }

    /**
     * Needs markSilentStart first; without it the method returns without reporting.
     */
    fun reportSilentLiveDuration(container: PageContainer?, room: Room?) {
        if (PatchProxy.proxy(arrayOf(container, room), this, changeQuickRedirect, false, 60937).isSupported) {
            return
        }
        if (silentStartTime == -1L) {
            return
        }
        val duration = SystemClock.elapsedRealtime() - silentStartTime
        // Cleared before the room check, so each silent start is reported at most once, whichever
        // path is taken. For example, markSilentStart at 2000 and a report at 7000 send 5000, and
        // a second call returns early.
        silentStartTime = -1L
        if (roomChecker.isNotCurrentRoom(room)) {
            reportEvent("mini_window_silent_live_duration", container, room, LiveDuration(duration))
            return
        }
        val collector = EventTracker.getInstance()
        val params = HashMap<String, String>()
        // user_type is added only when BitFlags.hasFlags reports flag 8 or flag 32 for the link
        // mode. The value then depends on isInConnection.
        ServiceLocator.getService(IInteractService::class.java).let { service ->
            val mode = service.getLinkMode()
            if (BitFlags.hasFlags(mode, 8) || BitFlags.hasFlags(mode, 32)) {
                params["user_type"] = if (isInConnection()) "connection_user" else "live_user"
            }
        }
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        val events = EventParams().apply {
            page = "live_view"
            section = "live_detail"
        }
        collector.track("mini_window_silent_live_duration", params, events, LiveDuration(duration), EventParam(direction, source), Room::class.java)
    }

    /**
     * Reports the silent event with no duration and leaves the silent timestamp untouched.
     */
    fun reportMiniWindowSilent(container: PageContainer?, room: Room?) {
        if (PatchProxy.proxy(arrayOf(container, room), this, changeQuickRedirect, false, 60941).isSupported) {
            return
        }
        if (roomChecker.isNotCurrentRoom(room)) {
            reportEvent("mini_window_silent", container, room)
            return
        }
        val collector = EventTracker.getInstance()
        val params = HashMap<String, String>()
        ServiceLocator.getService(IInteractService::class.java).let { service ->
            val mode = service.getLinkMode()
            if (BitFlags.hasFlags(mode, 8) || BitFlags.hasFlags(mode, 32)) {
                params["user_type"] = if (isInConnection()) "connection_user" else "live_user"
            }
        }
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        val events = EventParams().apply {
            page = "live_view"
            section = "live_detail"
        }
        collector.track("mini_window_silent", params, events, EventParam(direction, source), Room::class.java)
    }

    /**
     * Reports watch time once per markStart, minus closed segments.
     */
    fun reportLiveDuration(container: PageContainer?, room: Room?) {
        if (PatchProxy.proxy(arrayOf(container, room), this, changeQuickRedirect, false, 60951).isSupported) {
            return
        }
        if (startTime == -1L) {
            return
        }
        // Time spent between startSegment and endSegment is not counted.
        val duration = SystemClock.elapsedRealtime() - startTime - accumulatedDuration
        // Example: markStart at 1000, a segment from 3000 to 5000 (accumulated 2000), and a report
        // at 9000 give 9000-1000-2000 = 6000. A segment still open when this runs is not in
        // accumulatedDuration and is not subtracted.
        startTime = -1L
        if (roomChecker.isNotCurrentRoom(room)) {
            reportEvent("mini_window_live_duration", container, room, LiveDuration(duration))
            return
        }
        val extraParam = container?.extras?.get("is_life")
        // Unlike the other reports, is_life is always sent here, as "0" for any value other than
        // the string "1", including a missing one.
        val isLife = if ("1" == extraParam) "1" else "0"
        val collector = EventTracker.getInstance()
        val params = HashMap<String, String>()
        ServiceLocator.getService(IInteractService::class.java).let { service ->
            val mode = service.getLinkMode()
            if (BitFlags.hasFlags(mode, 8) || BitFlags.hasFlags(mode, 32)) {
                params["user_type"] = if (isInConnection()) "connection_user" else "live_user"
            }
        }
        params["is_life"] = isLife
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        val events = EventParams().apply {
            page = "live_view"
            section = "live_detail"
        }
        collector.track("mini_window_live_duration", params, events, LiveDuration(duration), EventParam(direction, source), Room::class.java)
    }

    /**
     * Can be called with or without an open session; it does not change any timing field.
     */
    fun reportLivePlay(container: PageContainer?, room: Room?) {
        if (PatchProxy.proxy(arrayOf(container, room), this, changeQuickRedirect, false, 60956).isSupported) {
            return
        }
        if (roomChecker.isNotCurrentRoom(room)) {
            reportEvent("mini_window_live_play", container, room)
            return
        }
        val collector = EventTracker.getInstance()
        val params = HashMap<String, String>()
        ServiceLocator.getService(IInteractService::class.java).let { service ->
            val mode = service.getLinkMode()
            if (BitFlags.hasFlags(mode, 8) || BitFlags.hasFlags(mode, 32)) {
                params["user_type"] = if (isInConnection()) "connection_user" else "live_user"
            }
        }
        val extraParam = container?.extras?.get("is_life")
        if ("1" == extraParam) {
            params["is_life"] = "1"
        }
        // Duration is sent only while a session is started; accumulatedDuration is not checked
        // here, so segments are not subtracted.
        if (startTime != -1L) {
            params["duration"] = (SystemClock.elapsedRealtime() - startTime).toString()
        }
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        val events = EventParams().apply {
            page = "live_view"
            section = "live_detail"
        }
        collector.track("mini_window_live_play", params, events, EventParam(direction, source), Room::class.java)
    }

    /**
     * Records whether the window closed on its own or by user action.
     */
    fun reportClose(isAuto: Boolean, container: PageContainer?, room: Room?) {
        // The boolean goes to the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isAuto) 1 else 0).toByte(), container, room), this, changeQuickRedirect, false, 60955).isSupported) {
            return
        }
        if (roomChecker.isNotCurrentRoom(room)) {
            reportEvent("livesdk_mini_window_close", container, room)
            return
        }
        val collector = EventTracker.getInstance()
        val params = HashMap<String, String>()
        params["is_auto"] = if (isAuto) "1" else "0"
        ServiceLocator.getService(IInteractService::class.java).let { service ->
            val mode = service.getLinkMode()
            if (BitFlags.hasFlags(mode, 8) || BitFlags.hasFlags(mode, 32)) {
                params["user_type"] = if (isInConnection()) "connection_user" else "live_user"
            }
        }
        val extraParam = container?.extras?.get("is_life")
        if ("1" == extraParam) {
            params["is_life"] = "1"
        }
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        val events = EventParams().apply {
            page = "live_view"
            section = "live_detail"
            // Close is the only event built here that also sets action on EventParams.
            action = "click"
        }
        collector.track("livesdk_mini_window_close", params, events, EventParam(direction, source), Room::class.java)
    }

    /**
     * Restarts the silent timer on each call, so only the last call before
     * reportSilentLiveDuration counts.
     */
    fun markSilentStart() {
        silentStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Puts every timer back to its initial state. It is the only place accumulatedDuration returns
     * to 0.
     */
    fun reset() {
        accumulatedDuration = 0L
        startTime = -1L
        silentStartTime = -1L
        segmentStart = -1L
    }

    /**
     * Same current-room rules as the other reports, with no action type.
     */
    fun reportLiveShow(container: PageContainer?, room: Room?) {
        reportCurrentRoomEvent("mini_window_live_show", container, room, null)
    }

    fun reportLiveFinishShow(container: PageContainer?, room: Room?) {
        reportCurrentRoomEvent("mini_window_live_finish_show", container, room, null)
    }

    /**
     * With a null room, isNotCurrentRoom returns false, so this always takes the current-room path
     * and sends action "click".
     */
    fun reportBackToApp() {
        reportCurrentRoomEvent("mini_window_back_to_app", null, null, "click")
    }

    fun reportSilentClose() {
        reportCurrentRoomEvent("mini_window_silent_close", null, null, "click")
    }

    /**
     * Shared body for the simple show, finish and click events. It skips PatchProxy and keeps the
     * fields of EventParams unchanged when actionType is null.
     */
    private fun reportCurrentRoomEvent(event: String, container: PageContainer?, room: Room?, actionType: String?) {
        if (roomChecker.isNotCurrentRoom(room)) {
            reportEvent(event, container, room)
            return
        }
        val params = HashMap<String, String>()
        ServiceLocator.getService(IInteractService::class.java).let { service ->
            val mode = service.getLinkMode()
            if (BitFlags.hasFlags(mode, 8) || BitFlags.hasFlags(mode, 32)) {
                params["user_type"] = if (isInConnection()) "connection_user" else "live_user"
            }
        }
        if ("1" == container?.extras?.get("is_life")) {
            params["is_life"] = "1"
        }
        LiveLogUtils.addInteractFunction(params)
        LiveLogUtils.addRoomLiveType(params)
        val events = EventParams().apply {
            page = "live_view"
            section = "live_detail"
            // Leaves action at its EventParams default for the show events.
            if (actionType != null) {
                action = actionType
            }
        }
        EventTracker.getInstance().track(event, params, events, EventParam(direction, source), Room::class.java)
    }

    /**
     * True when either interaction check is active, false only when neither is.
     */
    fun isInConnection(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60938)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val service = ServiceLocator.getService(IInteractService::class.java)
        // The audio-talk check runs only when the getEvroNexService check reports not linked.
        if (!service.getEvroNexService().isLinked()) {
            val audioService = ServiceLocator.getService(IInteractService::class.java)
            if (!audioService.getAudioTalkService().isRunning()) {
                return false
            }
        }
        return true
    }

    /**
     * Decides which reporting path a room takes by comparing its id with IRoomService's current
     * room.
     */
    class RoomChecker {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns true when the room's id differs from the current room's or when there is no
         * current room.
         */
        fun isNotCurrentRoom(room: Room?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 60931)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A null room counts as current and gives false, so the caller stays on its
            // current-room path.
            if (room != null) {
                val roomId = room.id
                val service = ServiceLocator.getService(IRoomService::class.java)
                val currentRoom = service.getCurrentRoom()
                if (currentRoom == null || roomId != currentRoom.id) {
                    return true
                }
            }
            return false
        }
    }
}
