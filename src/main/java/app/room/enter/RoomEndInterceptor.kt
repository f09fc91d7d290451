/*
 * Takes the end of a live room, picks the right reaction for each end reason, and tears down the
 * room session. setParams reads the end reason and error from the extras, then builds an
 * interceptor chain from the engine's end-room interceptors with this instance appended last.
 * onEndRoomIntercept switches on the reason to show toasts or dialogs, set session flags and call
 * releaseRoom, which stops the player and frees resources according to session.enterState. Each
 * path writes a logging code into the shared eventParams map, and every end except a repeated
 * final cleanup is reported to the lifecycle observer.
 */
package app.room.enter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.common.util.ToastUtils
import app.common.util.isAnyOf
import app.core.ServiceLocator
import app.events.EventBus
import app.live.interaction.KickedOutDialog
import app.live.listeners.HostService
import app.live.misc.FollowedRoomCloseEvent
import app.live.room.callback.RoomStatus
import app.live.stats.RoomParamsReporter
import app.parcel2.ParcelData
import app.player.api.PlayerManager
import app.room.log.RoomLogger
import app.room.ping.InterceptorChain
import app.ui.toast2.Toaster
import com.bytedance.android.live.media.api.IMediaReplayService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.floatwindow.FloatViewManager
import live.player.interceptor.EndRoomInterceptor
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import live.room.core.LiveTaskBase
import live.room.enter.RoomSession
import live.secret.UserInfoSecretManager
import live.storage.SharedPrefsHelper
import live.util2.LiveUtils

/**
 * Depends on setParams running before onEndRoomIntercept, because the lateinit context and the end
 * reason are only assigned there.
 */
class RoomEndInterceptor(
    private val engine: LiveRoomController,
    val session: RoomSession,
    private val lifecycleObserver: LiveRoomListener
) : LiveTaskBase(), EndRoomInterceptor {
    /**
     * Last reason resolved by setParams; stays null when no reason was found, and isSilent then
     * always answers false.
     */
    private var endReason: EndReason? = null

    /**
     * Becomes true after the first onEndRoomIntercept, so a later FINAL_CLEANUP is not reported a
     * second time.
     */
    private var endHandled = false
    /**
     * Set by the first isSilent call that has a reason, so only a repeated FINAL_CLEANUP query
     * returns true.
     */
    private var endPending = false
    /**
     * Stays true until the first enter-failure style end, so that failure message is toasted at
     * most once per instance.
     */
    private var shouldExitRoom = true
    private var roomId: Long = 0
    /**
     * Insertion-ordered sink shared by every RoomLogger.putEndRoom call and returned as-is by
     * getArgs.
     */
    private val eventParams: MutableMap<String, Any> = LinkedHashMap()
    private var endSource: String = ""
    private var endTrace: String = ""
    /**
     * Kept so reportLogErrorMessage can look up source keys after the chain has run.
     */
    private var extraParams: Map<String, Any?> = emptyMap()
    private lateinit var context: Context

    /**
     * Example: with FINAL_CLEANUP, the first call sets endPending and returns false, and the
     * second call returns true. Any other reason also sets endPending but always returns false.
     */
    override fun isSilent(): Boolean {
        val reason = endReason ?: return false
        if (reason == EndReason.FINAL_CLEANUP && endPending) {
            return true
        }
        endPending = true
        return false
    }

    /**
     * Captures the session context and room id first, because the later branches read context and
     * the status event reads roomId.
     */
    override fun setParams(extra: Map<String, Any?>) {
        context = session.context
        roomId = session.roomId
        extraParams = extra
        endSource = extra["key_live_end_source"] as? String ?: ""
        val endRoomInfo = extra["key_error"] as? EndRoomInfo
        // An explicit "key_end_reason" entry wins; otherwise the reason carried inside the
        // "key_error" EndRoomInfo is used.
        val reason = extra["key_end_reason"] as? EndReason 
            ?: endRoomInfo?.endReason
        // With no reason from either source nothing runs, and any earlier endReason is left
        // unchanged.
        if (reason != null) {
            endReason = reason
            // The engine's interceptors come first and this instance is added at the end of the
            // list.
            val interceptors = mutableListOf<EndRoomInterceptor>().apply {
                addAll(engine.getEndRoomInterceptors())
                add(this@RoomEndInterceptor)
            }
            InterceptorChain(
                index = 0,
                interceptors = interceptors,
                endReason = reason,
                errorResult = endRoomInfo,
                extras = extra as Map<String, Any>
            ).proceed()
        }
    }

    /**
     * Marks the room finished through the session's finishedFlag; several end reasons finish
     * through this call.
     */
    fun markRoomEnded() {
        session.roomState.finishedFlag.setValue(true)
    }

    /**
     * The anchor check comes first, so an anchor never sees the end page even when showEndPage is
     * true. withIntercept only chooses between paired log codes, such as 5 or 8.
     */
    private fun handleLiveEnd(showEndPage: Boolean, reason: EndReason?, withIntercept: Boolean) {
        when {
            (session.roomContext().isAnchor.value == true) -> {
                RoomLogger.putEndRoom(eventParams, if (withIntercept) 5 else 8)
                ToastUtils.showResToastWithContext(context, R.string.garvinia_live_end_goto_profile_label)
                session.roomState.profileTarget.setValue(session.ownerId)
            }
            // endRoom resets enterState to INITIALIZED, so LIVE_FINISHED is set afterwards; a
            // later releaseRoom then stops early.
            showEndPage -> {
                val endRoomType = if (withIntercept) 6 else 9
                RoomLogger.putEndRoom(eventParams, endRoomType)
                session.liveDataHub?.pendingEnter?.setValue(true)
                endRoom(endRoomType, reason)
                session.enterState = RoomStatus.LIVE_FINISHED
            }
            else -> {
                RoomLogger.putEndRoom(eventParams, if (withIntercept) 7 else 10)
                ToastUtils.showResToastWithContext(context, R.string.garvinia_live_end_label)
                markRoomEnded()
            }
        }
        // Runs for all three branches, so the host status event always records the room as
        // finished.
        updateRoomStatusEvent(true)
    }

    private fun updateRoomStatusEvent(liveFinished: Boolean) {
        // Falls back to 0 when the data center is missing or the stored value is not an Int.
        val memberCount = session.dataCenter?.get<Any>("data_member_count") as? Int ?: 0
        // Exits quietly when the context is not an Activity or has no intent, since the event
        // travels in the Activity's intent.
        val activity = session.context as? Activity ?: return
        val intent = activity.intent ?: return
        (intent.getParcelableExtra<ParcelData>("host_room_status_event") ?: ParcelData()).apply {
            enabled = liveFinished
            level = memberCount
            startTime = session.ownerId
            endTime = session.roomId
            // Adds roomId through a set, so duplicates are dropped. Example: values [1, 2] and
            // roomId 2 stay [1, 2]; null values become [roomId].
            if (liveFinished) {
                values = values?.toMutableSet()?.apply { add(roomId) }?.toList()
                    ?: listOf(roomId)
            }
            // The updated object is put back into the intent, so later readers of the intent see
            // the new values.
            intent.putExtra("host_room_status_event", this)
        }
    }

    /**
     * Always releases the player; only STOP_WITHOUT_RELEASE_PLAYER calls releaseRoom directly with
     * false.
     */
    private fun endRoom(reason: Int, exitRoom: EndReason? = null) {
        releaseRoom(true, reason, exitRoom)
    }

    /**
     * Each numbered step is written to eventParams through putEndRoomByReason, so the log shows
     * how far teardown went.
     */
    private fun releaseRoom(shouldRelease: Boolean, reason: Int, exitRoom: EndReason? = null) {
        // A session that never started entering has nothing to free, so this returns before
        // touching shared state.
        if (session.enterState.isAnyOf(RoomStatus.IDLE, RoomStatus.INITIALIZED)) {
            RoomLogger.putEndRoomByReason(eventParams, reason, 1)
            return
        }
        // Runs before the LIVE_FINISHED check, so the float window loses its room even when the
        // rest of teardown is skipped.
        FloatViewManager.getInstance().room = null
        when (session.enterState) {
            // A room already torn down and marked finished is not released again.
            RoomStatus.LIVE_FINISHED -> {
                RoomLogger.putEndRoomByReason(eventParams, reason, 2)
                return
            }
            RoomStatus.PREPARED, RoomStatus.PREPARING,
            RoomStatus.LIVE_STARTED, RoomStatus.PREPARING_WITH_PRE_SHOW -> {
                RoomLogger.putEndRoomByReason(eventParams, reason, 3)
                // shouldRelease is forwarded to the player stop, and so is the end reason.
                PlayerManager.getPlayerContext(session.roomId, session.pseudoLiving)?.stop(shouldRelease, true, exitRoom)
                // LIVE_STARTED is left out here, so only sessions still preparing, or prepared,
                // give back audio, mic and camera focus and the enter request.
                if (session.enterState.isAnyOf(
                        RoomStatus.PREPARING,
                        RoomStatus.PREPARING_WITH_PRE_SHOW,
                        RoomStatus.PREPARED
                    )
                ) {
                    releaseAudioFocus()
                    releaseEnterRequest()
                    releaseMicFocus()
                    releaseCameraFocus()
                }
            }
            else -> {}
        }
        if (session.enterState.isAnyOf(RoomStatus.PREPARING_WITH_PRE_SHOW, RoomStatus.LIVE_STARTED)) {
            RoomLogger.putEndRoomByReason(eventParams, reason, 4)
        }
        // Resets to INITIALIZED; callers that want the finished state must set LIVE_FINISHED after
        // this returns.
        session.enterState = RoomStatus.INITIALIZED
        session.busy = false
        // Replay is stopped only for media rooms.
        session.room?.takeIf { it.isMediaRoom }?.let {
            RoomLogger.putEndRoomByReason(eventParams, reason, 5)
            ServiceLocator.getService(IMediaReplayService::class.java)?.stopReplay()
            session.mediaReplaying = false
        }
        // The presenter entry is cleared before messages stop, so nothing reads the old presenter
        // once stopMessage runs.
        val messageManager: IMessageManager? = session.dataCenter?.get<IMessageManager>("data_message_manager", null)
        messageManager?.let {
            RoomLogger.putEndRoomByReason(eventParams, reason, 6)
            session.dataCenter?.put("data_room_text_message_presenter", null)
            it.stopMessage(true)
        }
        UserInfoSecretManager.callback = null
        session.roomState.loadingFlag.setValue(false)
    }

    /**
     * Each release helper frees a resource and nulls its session field, so calling it again does
     * nothing.
     */
    private fun releaseAudioFocus() {
        session.audioFocusResource?.release()
        session.audioFocusResource = null
    }

    /**
     * Releases both the main and the backup enter request and drops the request params.
     */
    private fun releaseEnterRequest() {
        session.enterRequest?.release()
        session.enterRequest = null
        session.enterRequestParams = null
        session.enterRequestBackup?.release()
        session.enterRequestBackup = null
    }

    private fun releaseMicFocus() {
        session.micFocusResource?.release()
        session.micFocusResource = null
    }

    private fun releaseCameraFocus() {
        session.cameraFocusResource?.release()
        session.cameraFocusResource = null
    }

    /**
     * Reads context, so setParams must have run first; otherwise the lateinit access throws.
     */
    override fun onEndRoomIntercept(chain: EndRoomInterceptor.EndRoomResult) {
        val reason = chain.getEndReason()
        val endRoomInfo = chain.error()
        // The error's detail text is preferred, with the generic enter-failed string as fallback.
        val message = endRoomInfo?.detail ?: context.getString(R.string.garvinia_live_enter_failed)
        
        // Set only for the reasons that mean entering the room failed.
        if (reason == EndReason.ENTER_FAILED || reason == EndReason.PLAYER_ERROR ||
            reason == EndReason.AUDIENCE_BAN || reason == EndReason.EMPTY_URL
        ) {
            session.roomState.enterFailedFlag.setValue(true)
        }
        
        when {
            // EMPTY_URL also sets enterFailedFlag above, but it has its own branch further down.
            reason == EndReason.ENTER_FAILED || reason == EndReason.PLAYER_ERROR || reason == EndReason.AUDIENCE_BAN -> {
                RoomLogger.putEndRoom(eventParams, 1)
                RoomParamsReporter.getInstance().reportInfo(
                    "garvinia_room",
                    LiveUtils.appendAndToString(LiveUtils.createBuilder("end room task "), session.roomId, ", exit room"),
                )
                // Only the first failure shows a toast; later ones go straight to markRoomEnded.
                if (shouldExitRoom) {
                    Toaster.showText(context, message)
                }
                shouldExitRoom = false
                markRoomEnded()
            }
            // LIVE_END carries showEndPage. In picture mode the room is only marked finished,
            // skipping toasts and the end page.
            reason is EndReason.LIVE_END -> {
                val isPicturePlaying = session.dataCenter?.get("DATA_PICTURE_MODE", false) == true
                if (isPicturePlaying) {
                    RoomLogger.putEndRoom(eventParams, 2)
                    markRoomEnded()
                } else {
                    handleLiveEnd(reason.showEndPage, reason, true)
                }
            }
            // Same handling as LIVE_END but with no picture-mode check and the other set of log
            // codes.
            reason is EndReason.LIVE_END_NO_INTERCEPT -> {
                handleLiveEnd(reason.showEndPage, reason, false)
            }
            // Does what handleLiveEnd does for the anchor case and the no-end-page case, but with
            // its own log codes 11 and 12.
            reason is EndReason.FETCH_FAILED -> {
                if ((session.roomContext().isAnchor.value == true)) {
                    RoomLogger.putEndRoom(eventParams, 11)
                    ToastUtils.showResToastWithContext(context, R.string.garvinia_live_end_goto_profile_label)
                    session.roomState.profileTarget.setValue(session.ownerId)
                } else {
                    RoomLogger.putEndRoom(eventParams, 12)
                    ToastUtils.showResToastWithContext(context, R.string.garvinia_live_end_label)
                    markRoomEnded()
                }
                updateRoomStatusEvent(true)
            }
            reason == EndReason.EMPTY_URL -> {
                RoomLogger.putEndRoom(eventParams, 13)
                ToastUtils.showResToastWithContext(context, R.string.garvinia_live_enter_failed)
                markRoomEnded()
            }
            // Ends the room without passing an EndReason, then marks the session LIVE_FINISHED, as
            // the end-page path does.
            reason == EndReason.PING_KICK_OUT -> {
                RoomLogger.putEndRoom(eventParams, 14)
                ToastUtils.showResToastWithContextDuration(context, R.string.garvinia_live_need_go_out, Toast.LENGTH_LONG)
                session.liveDataHub?.pendingEnter?.setValue(true)
                endRoom(14)
                session.enterState = RoomStatus.LIVE_FINISHED
            }
            reason == EndReason.PING_LOST_FOCUS || reason == EndReason.BACKGROUND_TIMEOUT -> {
                // No action needed
            }
            // MEDIA_END passes its reason to endRoom, so the player stop receives it.
            reason == EndReason.MEDIA_END -> {
                RoomLogger.putEndRoom(eventParams, 16)
                session.liveDataHub?.pendingEnter?.setValue(true)
                endRoom(16, reason)
                session.enterState = RoomStatus.LIVE_FINISHED
            }
            reason == EndReason.USER_CLOSE -> {
                RoomLogger.putEndRoom(eventParams, 17)
                // Posts the followed-room close event only for a logged-in user whose backup
                // room's owner is followed.
                if ((GarviNiaSDKContext.getHostService() as HostService).user().isLogin) {
                    val room = session.enterRequestBackup?.result?.room
                    if (room?.owner?.isFollowing == true) {
                        EventBus.getInstance().post(FollowedRoomCloseEvent())
                    }
                }
                // Must run before endRoom, which resets enterState; the status event records
                // "finished" only if the room had reached LIVE_FINISHED.
                updateRoomStatusEvent(session.enterState == RoomStatus.LIVE_FINISHED)
                endRoom(17, reason)
                SharedPrefsHelper.clearRoomCache(context)
                markRoomEnded()
            }
            reason == EndReason.USER_KICK_OUT -> {
                RoomLogger.putEndRoom(eventParams, 18)
                ToastUtils.showResToastWithContextDuration(context, R.string.garvinia_live_user_kickout, Toast.LENGTH_LONG)
                endRoom(18)
                markRoomEnded()
            }
            // In both modes the host feed kick-out is run only when the kick-out filter setting is
            // on.
            reason == EndReason.WATCHER_KIT_OUT -> {
                val isPicturePlaying = session.dataCenter?.get("DATA_PICTURE_MODE", false) == true
                when {
                    isPicturePlaying -> {
                        RoomLogger.putEndRoom(eventParams, 19)
                        markRoomEnded()
                        if (LiveUtils.getSettingKeyValue(
                                LiveSettingKeys.LIVE_AUDIENCE_KICK_OUT_FILTER,
                                "LiveSettingKeys.LIVE_AUDIENCE_KICK_OUT_FILTER",
                                "LiveSettingKeys.LIVE_AUD…NCE_KICK_OUT_FILTER.value"
                            ) as Boolean
                        ) {
                            ServiceLocator.getService(IHostAction::class.java).handleFeedKickOut(session.roomId)
                        }
                    }
                    else -> {
                        // The dismiss is posted on the main looper 2500 ms later whether or not
                        // the dialog was shown.
                        val kickoutDialog = KickedOutDialog(context)
                        if (!session.isFinishing && !kickoutDialog.isShowing) {
                            RoomLogger.putEndRoom(eventParams, 20)
                            kickoutDialog.show()
                        }
                        Handler(Looper.getMainLooper()).postDelayed(DialogDismisser(this, kickoutDialog), 2500)
                        if (LiveUtils.getSettingKeyValue(
                                LiveSettingKeys.LIVE_AUDIENCE_KICK_OUT_FILTER,
                                "LiveSettingKeys.LIVE_AUDIENCE_KICK_OUT_FILTER",
                                "LiveSettingKeys.LIVE_AUD…NCE_KICK_OUT_FILTER.value"
                            ) as Boolean
                        ) {
                            ServiceLocator.getService(IHostAction::class.java).handleFeedKickOut(session.roomId)
                        }
                    }
                }
            }
            // Switching rooms and final cleanup share one release path and log code 21.
            reason == EndReason.JUMP_TO_OTHER || reason == EndReason.JUMP_TO_OTHER_MIX_ROOM || reason == EndReason.FINAL_CLEANUP -> {
                RoomLogger.putEndRoom(eventParams, 21)
                endRoom(21)
            }
            reason == EndReason.STOP_WITHOUT_RELEASE_PLAYER -> {
                RoomLogger.putEndRoom(eventParams, 22)
                // Same teardown as endRoom, but the player is stopped with shouldRelease false.
                releaseRoom(false, 22)
            }
        }
        
        // Reports every end except a FINAL_CLEANUP that follows one already handled. Example:
        // USER_CLOSE then FINAL_CLEANUP gives one report.
        if (chain.getEndReason() != EndReason.FINAL_CLEANUP || !endHandled) {
            val errorInfo = chain.error()
            val endReason = chain.getEndReason()
            val params = extraParams
            reportLogErrorMessage(errorInfo, endReason, params)
        }
        endHandled = true
    }

    /**
     * Logs the end of the room, fills in the error details and reports the end to the lifecycle observer.
     */
    private fun reportLogErrorMessage(
        errorInfo: EndRoomInfo?,
        reason: EndReason,
        params: Map<String, Any?>
    ) {
        // Sent before the setting check, so this log line is written whatever the setting holds.
        RoomParamsReporter.getInstance().reportInfo(
            "garvinia_room",
            LiveUtils.newStringBuilder("end room task ")
                .append(session.roomId)
                .append(", end reason ")
                .append(reason)
                .toString(),
        )
        
        // All changes to errorInfo depend on this setting; without it the observer gets errorInfo
        // unchanged.
        if (LiveUtils.getSettingKeyValue(
                LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER,
                "LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION",
                "LiveConfigSettingKeys.LI…M_SLARDAR_EXTENSION.value"
            ) as Boolean
        ) {
            // Keeps an endReason that is already present and fills it in only when missing.
            errorInfo.takeIf { it != null && it.endReason == null }?.apply { endReason = reason }
            errorInfo?.let {
                // Picks the first extras key found in SourceKeys.SOURCE_KEYS, in the map's
                // iteration order.
                it.extraMessage = params.keys.firstOrNull { key -> key in SourceKeys.SOURCE_KEYS } ?: ""
            }
            errorInfo?.takeIf { it.extraMessage?.isNotEmpty() == true }?.let {
                // Copies that key's value only when it is a String; otherwise extraData becomes
                // null.
                it.extraData = params[it.extraMessage] as? String
            }
            // Reads the "endRoom" entry of eventParams, using 0 when it is absent or not an Int.
            errorInfo?.apply { retryCount = eventParams["endRoom"] as? Int ?: 0 }
            errorInfo?.apply { traceId = endTrace }
        }
        
        val roomId = session.roomId
        val ownerId = session.ownerId
        val isAnchor = (session.roomContext().isAnchor.value == true)
        val room = session.room
        // The observer always receives a non-null EndRoomInfo; when errorInfo is null, an
        // EndRoomInfo built with -1 and holding the reason is sent.
        lifecycleObserver.onEndRoom(
            roomId,
            ownerId,
            isAnchor,
            room,
            errorInfo ?: EndRoomInfo(-1).apply { endReason = reason },
            reason
        )
    }

    /**
     * Writes into the shared map and returns it, so the result also holds every log code recorded
     * so far. A null reason is written as "null".
     */
    override fun getArgs(): Map<String, Any> {
        eventParams["room_id"] = session.roomId
        eventParams["end_reason"] = endReason.toString()
        return eventParams
    }

    override fun getPageName(): String = "a100.b8000.a900"
}
