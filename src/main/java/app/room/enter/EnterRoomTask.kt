/*
 * Runs the enter-room step of a room task graph and turns its result into either a started room or
 * a call to an end task. setParams first picks how to get room data: it reuses a finished
 * pre-enter request for the same room, waits on one still in flight, or starts a fresh
 * EnterRoomRequest. All three paths feed one shared callback. On success, that callback checks the
 * entered room in a fixed order, and any failed check hands off to RoomEndInterceptor. If every
 * check passes, it moves the session to prepared, publishes the room, creates the player and
 * notifies the observer. A request failure is logged and passed to EnterFailTask.
 */
package app.room.enter

import app.prefs.LiveSettingKeys2
import app.audio.focus.EnterRoomRequest
import app.common.util.MainThread
import app.common.util.ResUtil
import app.common.util.isAnyOf
import app.core.ServiceManager
import app.live.chatroom.proto.RoomEnterData
import app.live.listeners.HostService
import app.live.model3.ContentType
import app.live.model3.EnterExtra
import app.live.roomopt.StartRoomOpt
import app.live.room.callback.RoomStatus
import app.live.stats.RoomParamsReporter
import app.live.ticketsale.PaidLiveUtils
import app.player.api.PlayerManager
import app.live.trace.EnterResult
import app.prefs.LivePluginProperties
import app.room.log.RoomEnterLogger
import app.room.ping.SessionHolder
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.core.LiveTaskBase
import live.room.enter.RoomSession
import live.preload.interaction.InteractionOpt

/**
 * Task that represent enter room.
 */
internal class EnterRoomTask(
    private val session: RoomSession,
    private val observer: LiveRoomListener
) : LiveTaskBase() {

    override fun setParams(extra: Map<String, Any?>) {
        // Cleared at the start of every call, so listeners of this flag see false until a later
        // step sets it again.
        session.liveDataHub?.enterFlag?.value = false

        val tag = session.logTag
        // Reads the tap time from the fragment arguments; a missing fragment, missing arguments or
        // missing key all give -1.
        val startTime = session.fragmentProvider()?.run {
            takeIf { it.arguments != null }
                ?.arguments
                ?.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME") ?: -1
        } ?: -1

        // A session already in LIVE_STARTED is not entered again: the error is reported and
        // logged, and no request is made.
        if (session.enterState == RoomStatus.LIVE_STARTED) {
            RoomParamsReporter.getInstance().reportError(
                "garvinia_room",
                "enterroom error, room started ${session.roomId}"
            )
            RoomEnterLogger.logRoomEnter(
                this,
                mapOf("error_return_status" to "session.curState ${session.enterState.name}"),
                tag
            )
            return
        }
        RoomParamsReporter.getInstance()
            .reportInfo("garvinia_room", "enterroom task id ${session.roomId}")

        // Any earlier request held by the session is released and dropped before a new or reused
        // one is stored in the same field.
        session.enterRequest?.release()
        session.enterRequest = null
        /**
         * 需要上报普通进房的耗时（从点击直播到真正发起进房之间的时间）
         */
        val duration = System.currentTimeMillis() - startTime
        RoomParamsReporter.getInstance()
            .reportInfo(
                "enter_room_duration",
                "normal enter room start duration $duration ms"
            )

        // One callback serves the normal request, the reused pre-enter result and the waited-for
        // pre-enter result, so every path runs the same checks.
        val callback = object : EnterRoomRequest.EnterRoomCallback {
            override fun onSuccess(result: RoomEnterData) {
                // With the start option on and a positive start time, finishing is posted to the
                // main thread after that many milliseconds; otherwise it runs at once on the
                // calling thread.
                if (StartRoomOpt.isSwitchOn() && StartRoomOpt.getStartTime() > 0) {
                    MainThread.postDelayed({
                        finishEnter(result)
                    }, StartRoomOpt.getStartTime())
                } else {
                    finishEnter(result)
                }
            }

            fun finishEnter(result: RoomEnterData) {
                // A start time of -1 (no argument found) skips this duration report.
                if (startTime > 0) {
                    val duration = System.currentTimeMillis() - startTime
                    RoomParamsReporter.getInstance()
                        .reportInfo("enter_room_duration", "enter room duration $duration ms")
                }
                RoomEnterLogger.logRoomEnter(this@EnterRoomTask, mapOf("enter" to "success"), tag)

                // The reply can arrive after the task graph has stopped, for example after a
                // delayed post. The task only logs here and executes no further tasks.
                if (!taskGraph.isRunning()) {
                    RoomEnterLogger.logRoomEnter(
                        this@EnterRoomTask,
                        mapOf("error_return_status" to "task_graph destroyed"),
                        tag
                    )
                    return
                }

                // A reply without a room is reported and logged, then dropped without running any
                // end task.
                val room = result.room
                if (room == null) {
                    RoomParamsReporter.getInstance().reportError(
                        "garvinia_room",
                        "enterroom error, room null ${session.roomId}"
                    )
                    RoomEnterLogger.logRoomEnter(
                        this@EnterRoomTask,
                        mapOf("error_return_status" to "room null"),
                        tag
                    )
                    return
                }

                // The room is stored in the session before the checks below run, so even a room
                // that is then rejected stays in session.room.
                session.room = room
                // The session's stream (pull url, stream data, resolution) comes from the entered room.
                session.updateRoom(room)

                RoomParamsReporter.getInstance()
                    .reportInfo("garvinia_room", "enterroom succeed ${session.roomId}")

                // Any ticket dialog still on screen is closed once room data arrives.
                session.ticketDialog?.takeIf { it.isShowing }?.dismiss()

                // 私密账号房间逻辑
                if (room.owner?.secret == 1 && room.owner?.isFollowing == false) {
                    // Each rule below records its own monitor code, ends the room through
                    // RoomEndInterceptor with ENTER_FAILED and a source tag, and returns. Only the
                    // first rule that matches takes effect.
                    session.enterMonitor?.recordError(
                        127,
                        "The anchor is secret user and user not followed.",
                        "0"
                    )
                    taskGraph.execute(
                        RoomEndInterceptor::class.java,
                        mapOf(
                            "key_error" to EndRoomInfo(127).apply {
                                errorCode = 205
                                statusTip = "The anchor is secret user and user not followed."
                                detail = ResUtil.getString(R.string.garvinia_enter_failed_secret_user)
                                    },
                            "key_end_reason" to EndReason.ENTER_FAILED,
                            "key_enter_failed_source" to "sourceSecretUser"
                        )
                    )
                    return
                }
                // This check does not look at the room, so under-age protection in the host blocks
                // entering any room.
                if (ServiceManager.getService(IHostContext::class.java).isNeedProtectUnderage) {
                    session.enterMonitor?.recordError(128, "Teenager mode cannot enter room.", "0")
                    taskGraph.execute(
                        RoomEndInterceptor::class.java,
                        mapOf(
                            "key_error" to EndRoomInfo(128).apply {
                                errorCode = 205
                                statusTip = "Teenager mode cannot enter room."
                                detail = ResUtil.getString(R.string.garvinia_enter_failed_teen_mode)
                                    },
                            "key_end_reason" to EndReason.ENTER_FAILED,
                            "key_enter_failed_source" to "sourceTeenager"
                        )
                    )
                    return
                }

                if (room.liveRoomMode == ContentType.Acquaintance.value) {
                    session.enterMonitor?.recordError(129, "live guest cannot enter acquaintance room.", "0")
                    taskGraph.execute(
                        RoomEndInterceptor::class.java,
                        mapOf(
                            "key_error" to EndRoomInfo(129).apply {
                                errorCode = 205
                                statusTip = "live guest cannot enter acquaintance room."
                                detail = ResUtil.getString(R.string.garvinia_enter_failed_acquaintance_mode)
                                    },
                            "key_end_reason" to EndReason.ENTER_FAILED,
                            "key_enter_failed_source" to "sourceAcquaintanceMode"
                        )
                    )
                    return
                }
                // Decides whether the room lacks usable stream data. With stream validation on,
                // only the multi-pull data counts. With it off, a room that needs no ticket
                // purchase always passes, and a room needing one fails if its pull url is invalid.
                // For example, with validation off, a paid room with an invalid pull url ends with
                // FETCH_FAILED(204).
                val noPullUrl = if (PlayerManager.playerConfig.checkStreamDataValid) {
                    !room.isMultiPullDataValid
                } else if (!PaidLiveUtils.needsTicketPurchase(room)) {
                    false
                } else {
                    !room.isPullUrlValid
                }
                if (noPullUrl) {
                    session.enterMonitor?.recordError(204, "pull url is invalid", "0")
                    RoomEnterLogger.logRoomEnter(
                        this@EnterRoomTask,
                        mapOf("error_return_status" to "pullurl unvalid"),
                        tag
                    )
                    taskGraph.execute(
                        RoomEndInterceptor::class.java,
                        mapOf(
                            "key_end_reason" to EndReason.FETCH_FAILED(204)
                        )
                    )
                    return
                }

                // status 4: the live has already finished
                if (room.status == 4 && !room.isMediaRoom) {
                    session.enterMonitor?.recordError(201, "enter finished room", "0")
                    RoomParamsReporter.getInstance().reportError(
                        "garvinia_room",
                        "enterroom error, room invalid ${session.roomId}"
                    )
                    if (room.status == 4) {
                        RoomEnterLogger.logRoomEnter(
                            this@EnterRoomTask,
                            mapOf("error_return_status" to "room finish"),
                            tag
                        )
                    }
                    taskGraph.execute(
                        RoomEndInterceptor::class.java,
                        mapOf(
                            "key_end_reason" to EndReason.LIVE_END(true),
                            "key_live_end_source" to "sourceRoomStatus4"
                        )
                    )
                    return
                } else {
                    session.run {
                        // Only the two preparing states move to PREPARED; any other state is left
                        // as it is.
                        if (enterState.isAnyOf(RoomStatus.PREPARING, RoomStatus.PREPARING_WITH_PRE_SHOW)) {
                            enterState = RoomStatus.PREPARED
                        }

                        // The enter source and the room are put into the data center before the
                        // room context is updated.
                        dataCenter?.put(
                            "data_live_room_enter_source",
                            enterSource
                        )
                        dataCenter?.put("data_room", room)

                        roomContext().currentRoom.value = room
                        // The enter time is taken once the checks have passed, not when the
                        // request started.
                        roomContext().enterRoomTime.value = System.currentTimeMillis()

                        // Room data is updated before the player is created, which reads the
                        // session room; the observers then find the room's player (the play page
                        // binds it, PlayerObserver pulls its stream).
                        updateLiveRoom()
                        createPlayer()
                        this@EnterRoomTask.observer.onEnterRoom(room, EnterExtra(result.enterRoomExtra?.isOfficialChannel ?: false))
                    }
                }

                /*房间黑边控制*/
                LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.set(room.roomAuthStatus?.danmakuDefault == 2)
            }

            // Failure is logged before the graph check, so a failure that comes after the graph is
            // destroyed still leaves a log entry.
            override fun onFailure(errorCode: Int, errorMsg: String?, prompt: String?, logId: String?) {
                RoomEnterLogger.logRoomEnter(
                    this@EnterRoomTask, mapOf(
                        "error_return_status" to "enter failed",
                        "error_code" to errorCode,
                        "error_msg" to (errorMsg ?: ""),
                        "log_id" to (logId ?: "")
                    ),
                    tag
                )

                if (!taskGraph.isRunning()) {
                    RoomEnterLogger.logRoomEnter(
                        this@EnterRoomTask,
                        mapOf("error_return_status" to "task_graph destroyed"),
                        tag
                    )
                    return
                }

                RoomParamsReporter.getInstance().reportInfo(
                    "garvinia_room",
                    "enter room failed ${session.roomId} error code $errorCode, " +
                        "error msg $errorMsg, logID=$logId"
                )

                // Publishes the error code, message and log id, with null text turned into empty
                // strings, for observers of the fetch result.
                session.liveDataHub?.fetchResult?.value = EnterResult().apply {
                    this.errorCode = errorCode
                    this.errorMsg = errorMsg ?: ""
                    this.logId = logId ?: ""
                }

                session.enterMonitor?.recordError(errorCode, errorMsg, logId)

                // The prompt becomes the detail shown to the user. The server code stays in the
                // EndRoomInfo constructor, while the errorCode field is set to 205.
                taskGraph.execute(
                    EnterFailTask::class.java,
                    mapOf(
                        "key_error" to EndRoomInfo(errorCode).apply {
                            this.errorCode = 205
                            this.statusTip = "enter room request failure, errMsg = $errorMsg"
                            this.detail = prompt ?: ""
                        }
                    )
                )
            }
        }

        // Builds a new request from the session's room id, params and source, stores it in the
        // session, starts it and posts the enter-room flag. This lambda is used both as the first
        // choice and as the fallback after a pre-enter failure.
        val startEnterRequest: () -> Unit = {
            session.enterRequest = EnterRoomRequest(
                callback,
                session.roomId,
                session.enterParams,
                session.enterSource
            )
            session.enterRequest?.start()
            session.liveDataHub?.enterRoomFlag?.postValue(true)
        }

        val preEnterRequest = session.preEnterRequest
        // A pre-enter request is only used when the interaction option is on and the request
        // targets this session's room id; otherwise a normal request is made.
        if (!InteractionOpt.isEnabled() || preEnterRequest == null || preEnterRequest.roomId != session.roomId) {
            /*直接进行普通进房request*/
            RoomEnterLogger.logRoomEnter(
                this@EnterRoomTask,
                mapOf("pre_enter" to "not trigger"),
                tag
            )
            startEnterRequest()
        } else {
            // A pre-enter request that is no longer running and has a result is reused directly:
            // it becomes the session's request and the shared callback runs right away, on this
            // call.
            if (!preEnterRequest.isEntering && preEnterRequest.result != null) {
                /*预进房成功，直接使用数据，创建 Player*/
                InteractionOpt.logInfo("pre enter room success on enter room, use pre enter room")
                RoomEnterLogger.logRoomEnter(
                    this@EnterRoomTask,
                    mapOf("pre_enter" to "success"),
                    tag
                )
                session.enterRequest = preEnterRequest
                callback.onSuccess(preEnterRequest.result!!)
            } else if (preEnterRequest.isEntering) {
                /*预进房正在执行中，等待预进房结果*/
                InteractionOpt.logInfo("pre enter room is entering, wait result back")
                session.enterRequest = session.preEnterRequest
                // While the pre-enter is still running, a wrapper callback is stored on the
                // session. Its success goes to the shared callback, and its failure starts a
                // normal request.
                session.preEnterCallback = object : EnterRoomRequest.EnterRoomCallback {
                    override fun onSuccess(result: RoomEnterData) {
                        InteractionOpt.logInfo("pre enter room success, use result")
                        RoomEnterLogger.logRoomEnter(
                            this@EnterRoomTask,
                            mapOf("pre_enter" to "waiting success"),
                            tag
                        )
                        callback.onSuccess(result)
                    }

                    override fun onFailure(
                        errorCode: Int,
                        errorMsg: String?,
                        prompt: String?,
                        logId: String?
                    ) {
                        InteractionOpt.logInfo("pre enter room failed, try normal enter room")
                        RoomEnterLogger.logRoomEnter(
                            this@EnterRoomTask,
                            mapOf("pre_enter" to "waiting error"),
                            tag
                        )
                        startEnterRequest()
                    }
                }
                // The wrapper is registered with SessionHolder under the room id so the running
                // pre-enter can report to it when it finishes.
                SessionHolder.instance.requestFinishCallback(session.roomId, session.preEnterCallback)
            } else {
                /*预进房失败，进行普通进房request*/
                InteractionOpt.logInfo("pre enter room failed, try normal enter room")
                // A pre-enter that has stopped without a result counts as failed, so a normal
                // request is started.
                RoomEnterLogger.logRoomEnter(
                    this@EnterRoomTask,
                    mapOf("pre_enter" to "just failed"),
                    tag
                )
                startEnterRequest()
            }
        }
    }

    /**
     * Remembers the entered room id, refreshes the owner info and publishes the room.
     */
    private fun updateLiveRoom() {
        // Keeps the watched-room id list near a fixed size. When a new id arrives and more than 20
        // ids are stored, the first one is removed before the new id is added, so 21 stored ids
        // stay at 21. An id already in the list skips the removal.
        session.room?.let { room ->
            val watchedRoomIds = LiveSettingKeys2.LIVE_WATCHED_ROOM_IDS.get()
            if (!watchedRoomIds.contains(room.id.toString()) && watchedRoomIds.size > 20) {
                watchedRoomIds.remove(watchedRoomIds.first())
            }
            watchedRoomIds.add(room.id.toString())
            LiveSettingKeys2.LIVE_WATCHED_ROOM_IDS.set(watchedRoomIds)
        }
        // The room owner is passed to the host user service so the host's copy of that user is
        // updated.
        session.room?.owner?.let { owner ->
            (GarviNiaSDKContext.getHostService() as HostService).hostUser().updateUser(owner)
        }
        // Published last, after the watched ids and owner are updated; a null session room
        // publishes null.
        session.liveDataHub?.roomInfo?.value = session.room
    }

    private fun createPlayer() {
        // Gets or creates the player context for this room id and the pseudo-living flag, then
        // creates a client with false.
        PlayerManager.getOrCreatePlayerContext(session.roomId, session.pseudoLiving).createClient(false)
    }

    override fun getPageName(): String = "a100.b8000.a200"
    /**
     * The report arguments carry only the room id.
     */
    override fun getArgs(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        this["room_id"] = session.roomId
    }
}
