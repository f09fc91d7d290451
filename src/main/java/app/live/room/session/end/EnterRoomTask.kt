/*
 * Runs the enter-room step of a session's task graph. It clears loading state, drops any earlier
 * enterer and closes an open extra page. When the session has an initial episode, it wires a
 * message manager and stream into the session's data center and room context, then starts an
 * EpisodeEnterer. The enterer answers through a listener: the error path schedules
 * EnterFailedHandler, the enter path builds a two-action dialog, and the finished path publishes
 * the episode, starts the room loader and schedules VideoPrepareTask. The session holds the
 * enterer in primaryPlayer so a later run can cancel it.
 */
package app.live.room.session.end

import app.live.sdk.core.chatroom.vs.session.room.task.VideoPrepareTask
import app.prefs.LiveSettingKeys2
import android.view.View
import app.common.image.ensureWrdsManager
import app.common.util.ResUtil
import app.common.util.isAnyOf
import app.core.ServiceLocator
import app.episode.listener.EpisodeListener
import app.episode.model.EpisodeInfo
import app.live.episode.EpisodeEnterer
import app.live.model3.EnterExtra
import app.live.room.callback.RoomStatus
import live.room.core.EndRoomInfo
import app.live.stats.RoomParamsReporter
import app.live.stream.MessageStreamManager
import app.live.vs.tasks.ValvoDorSession
import app.playback.progress.api.VideoCacheService
import app.live.trace.EnterResult
import app.prefs.LivePluginProperties
import app.ui.dialog.CommonAlertDialog
import app.ui.dialog.DialogAction
import app.ui.util.LiveRoomConfig
import app.ui.util.MessageManagerFactory
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.vs.room.task.EpisodeStore
import live.vs.room.task.TaskBase

/**
 * Relies on the session for all shared state and tells the observer about the episode only after a
 * successful entry.
 */
class EnterRoomTask(private val session: ValvoDorSession, private val observer: EpisodeListener) : TaskBase() {
    override fun execute(extra: Map<String, *>) {
        session.eventHub.roomLoading.value = false
        // A session already in LIVE_STARTED is only reported as an error and nothing is entered,
        // though roomLoading has already been cleared above.
        if (session.state == RoomStatus.LIVE_STARTED) {
            RoomParamsReporter.getInstance().reportError("garvinia_room", "enterroom error, room started " + session.startPosition)
            return
        }
        RoomParamsReporter.getInstance().reportInfo("garvinia_room", "enterroom task id " + session.startPosition)
        // Drops the enterer of an earlier run, so primaryPlayer only holds the one created further
        // down.
        cancelEnterer()
        val roomPage = session.extraState
        if (roomPage != null) {
            if (roomPage.isShowing) {
                roomPage.dismiss()
            }
        }
        // Only the two preparing states move to PREPARED; every other state except LIVE_STARTED is
        // left as it is.
        if (session.state.isAnyOf(RoomStatus.PREPARING, RoomStatus.PREPARING_WITH_PRE_SHOW)) {
            session.state = RoomStatus.PREPARED
        }
        // With no initial episode nothing more happens: no message manager, no enterer, and
        // enterCompleted is not posted.
        session.initialEpisode?.let { episode ->
            val liveRoomConfig = LiveRoomConfig.Builder().apply {
                roomId = episode.roomId
                logEnabled = false
                heartbeatEnabled = false
                channelName = "format"
                wrdsManager = ensureWrdsManager(session.roomContext)
            }.build()
            // The manager goes both into the data center under "data_message_manager" and into the
            // room context. onEnterFinished later reads it back from the data center with a
            // non-null assertion, so this put has to happen before enter().
            val messageManager: IMessageManager = MessageManagerFactory.create(session.context, liveRoomConfig)
            session.dataCenter.put("data_message_manager", messageManager)
            session.roomContext.getMessageManager().value = messageManager
            val stream = MessageStreamManager(messageManager)
            session.roomContext.streamMessageManager.value = stream
            session.dataCenter.put("data_stream_message_manager", stream)
            session.dataCenter.put("data_live_room_enter_source", session.enterParams.liveSource)
            // session.episode holds the initial episode until onEnterFinished replaces it with the
            // entered one.
            session.episode = session.initialEpisode
            // Scheduled before the enterer starts, so it does not depend on any enter result.
            taskGraph.schedule(StartInteractionTask::class.java)
            val listener = object : EpisodeEnterer.Listener {
                override fun onError(errorCode: Int, errorMsg: String?, errorDetail: String?, logId: String?) {
                    // Every callback returns at once while taskGraph reports it is running, so
                    // nothing is published or scheduled then.
                    if (taskGraph.isRunning()) {
                        return
                    }
                    RoomParamsReporter.getInstance().reportInfo("garvinia_room", "enterroom failed " + session.startPosition + " error code " + errorCode + ", error msg " + errorMsg + ", logID=" + logId)
                    // For error code 4023001, any cached video id is removed through
                    // VideoCacheService before the failure is published.
                    if (errorCode == 4023001) {
                        session.cachedVideoId?.let {
                            ServiceLocator.getService(VideoCacheService::class.java).deleteCache(it)
                        }
                    }
                    session.run {
                        // playerState gets the raw code, message and log id. The EndRoomInfo sent
                        // to EnterFailedHandler instead carries errorCode 205, the message inside
                        // statusTip, and an empty detail when errorDetail is null.
                        eventHub.playerState.value = EnterResult().apply {
                            this.logId = logId
                            this.errorMsg = errorMsg
                            this.errorCode = errorCode
                        }
                    }
                    taskGraph.schedule(EnterFailedHandler::class.java, mapOf(
                        "key_error" to EndRoomInfo(errorCode).apply {
                            this.errorCode = 205
                            statusTip = "enter room request failure, errMsg = $errorMsg"
                            detail = errorDetail ?: ""
                        },
                    ))
                }

                override fun onEnter(result: EpisodeInfo) {
                    if (taskGraph.isRunning()) {
                        return
                    }
                    // isEntered is set before either dialog action is chosen.
                    session.eventHub.isEntered.value = true
                    // The first action ends the session with errorCode -1 and USER_CLOSE. The
                    // second continues through onEnterFinished with the same result.
                    val actions = mutableListOf<DialogAction>()
                    actions.add(DialogAction().apply {
                        text = "否"
                        listener = View.OnClickListener {
                            taskGraph.schedule(SessionEndHandler::class.java, mapOf(
                                "key_error" to EndRoomInfo(208).apply {
                                    errorCode = -1
                                    statusTip = "cache expired and user choose to quit"
                                    detail = ""
                                    endReason = EndReason.USER_CLOSE
                                },
                            ))
                        }
                    })
                    actions.add(DialogAction().apply {
                        text = "是"
                        listener = View.OnClickListener {
                            onEnterFinished(result)
                        }
                    })

                    CommonAlertDialog.Builder(session.context).apply {
                        content = ResUtil.getString(R.string.garvinia_vs_enter_cache_expired)
                        this.actions = actions
                    }.build()
                }

                override fun onEnterFinished(result: EpisodeInfo) {
                    if (taskGraph.isRunning()) {
                        return
                    }
                    // A null episode is only reported, so no handler or task is scheduled and the
                    // session keeps its earlier episode.
                    if (result.episode == null) {
                        RoomParamsReporter.getInstance().reportError("garvinia_room", "enterroom error, room null " + session.startPosition)
                    }
                    result.episode?.let { episode ->
                        episode.moreSpectacular = result.more
                        session.episode = episode
                        RoomParamsReporter.getInstance().reportInfo("garvinia_room", "enterroom succeed " + session.startPosition)
                        val owner = episode.owner
                        // Entry stops only when the owner has secret equal to 1 and isFollowing is
                        // exactly false. For example, secret 1 with isFollowing null still
                        // proceeds.
                        if (owner != null) {
                            if (owner.secret == 1) {
                                if (episode.owner?.isFollowing == false) {
                                    taskGraph.schedule(SessionEndHandler::class.java, mapOf(
                                        "key_error" to EndRoomInfo(127).apply {
                                            errorCode = 205
                                            statusTip = "The anchor is secret user and user not followed."
                                            detail = ResUtil.getString(R.string.garvinia_enter_failed_secret_user)
                                        },
                                        "key_end_reason" to EndReason.ENTER_FAILED,
                                    ))
                                    // Returning here skips the observer, the loader start and
                                    // VideoPrepareTask.
                                    return
                                }
                            }
                        }
                        observer.onEpisodeChanged(episode, EnterExtra(false))
                        // Runs after the observer has received the episode.
                        initRoomEnterHandler()
                        session.run {
                            val dataCenter = dataCenter
                            // The non-null assertion depends on execute having stored the manager
                            // under this key; without that put, this line throws.
                            val messageManager = dataCenter.get<IMessageManager>("data_message_manager")!!
                            dataCenter.put("data_message_manager", messageManager)
                        }
                        session.episode = episode
                        session.eventHub.episodeChanged.value = episode
                        session.eventHub.episodeWidget.value = episode
                        EpisodeStore.addEpisode(episode)
                        // roomReady is written only when it is not already true, so observers get
                        // no repeated dispatch of true.
                        if (session.eventHub.roomReady.value != true) {
                            session.eventHub.roomReady.value = true
                        }
                        taskGraph.schedule(VideoPrepareTask::class.java)
                        // The landscape block setting becomes true only when roomAuthStatus exists
                        // and its danmakuDefault equals 2; a null roomAuthStatus gives false.
                        LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.setValue(episode.roomAuthStatus?.danmakuDefault == 2)
                        return
                    }
                }
            }
            // enterCompleted is posted right after enter() is called, without waiting for any
            // listener callback.
            session.primaryPlayer = EpisodeEnterer(listener, session.startPosition, session.cachedVideoId, session.enterParams, session.dataCenter)
            session.primaryPlayer?.enter()
            session.eventHub.enterCompleted.postValue(true)
        }
    }

    private fun cancelEnterer() {
        // Cancels before clearing, so the old enterer is not left running without a reference in
        // the session.
        session.primaryPlayer?.cancel()
        session.primaryPlayer = null
    }

    // Creates the room enter handler on first use and runs it.
    private fun initRoomEnterHandler() {
        session.roomContext.loaderLiveData().setIfEmpty(DefaultStateFactory())
        // start() runs on whatever loader the live data holds, and nothing starts if it is still
        // empty.
        session.roomContext.loaderLiveData().value?.start()
    }
}
