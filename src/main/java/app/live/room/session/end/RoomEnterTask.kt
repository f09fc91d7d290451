/*
 * Enters a live room and drives the session to its next step from the outcome of the enter
 * request. execute cancels any previous enterer, builds an EpisodeEnterer with a listener, and
 * starts it. The listener has three outcomes: an error leads to a fallback to the initial episode
 * or to the failure handler, a plain enter asks the user through a dialog, and a finished enter
 * runs the success path. The success path stores the episode, sets up the message managers in the
 * session's data center, and schedules the interaction and video preparation tasks. Every callback
 * does nothing while taskGraph reports it is running.
 */
package app.live.room.session.end

import app.live.sdk.core.chatroom.vs.session.room.task.VideoPrepareTask
import app.prefs.LiveSettingKeys2
import android.view.View
import app.common.util.ResUtil
import app.common.util.isAnyOf
import app.core.ServiceLocator
import app.episode.listener.EpisodeListener
import app.episode.model.EpisodeInfo
import app.live.episode.EpisodeEnterer
import app.live.model3.EnterExtra
import app.live.room.PlayerController2
import app.live.room.VsPlayerContext
import app.live.room.callback.RoomStatus
import live.room.core.EndRoomInfo
import app.common.image.ensureWrdsManager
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
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import live.preload.interaction.InteractionOpt
import live.vs.room.task.EpisodeStore
import live.vs.room.task.TaskBase

import java.util.ArrayList

/**
 * @desc  进入直播间
 *
 */
class RoomEnterTask(
    private val session: ValvoDorSession,
    private val observer: EpisodeListener
) : TaskBase() {

    override fun execute(extra: Map<String, *>) {
        // The loading flag is cleared before any early return, so it is also cleared when the room
        // has already started.
        session.eventHub.roomLoading.value = false

        // A second entry into a started room is only logged; no enterer is built and
        // enterCompleted is not posted.
        if (session.state == RoomStatus.LIVE_STARTED) {
            // 直播间已经建立连接，忽略
            RoomParamsReporter.getInstance()
                .reportDebug("garvinia_room", "enterroom error, room started ${session.startPosition}")
            return
        }

        RoomParamsReporter.getInstance()
            .reportDebug("garvinia_room", "enterroom task id ${session.startPosition}")

        // The previous enterer is cancelled and cleared before a new one replaces it at the end of
        // execute.
        resetPlayer()

        val listener = object : EpisodeEnterer.Listener {
            override fun onError(
                errorCode: Int,
                errorMsg: String?,
                detail: String?,
                logId: String?,
            ) {
                // If the task graph is already running, the error is dropped with no report and
                // nothing scheduled.
                if (taskGraph.isRunning()) {
                    return
                }
                //加载失败 处理
                val canLoadOffline =
                    errorCode == 4023001 || errorCode == 4003005
                // Any code other than the two listed ones, arriving while the session is still
                // loading, falls back to the initial episode and starts interaction without
                // reporting an error. With code 4023001 and loading true, this branch is skipped,
                // the cached video is deleted, the error is reported and EnterFailedHandler runs.
                if (!canLoadOffline && session.loading) {
                    session.state = RoomStatus.PREPARED
                    session.episode = session.initialEpisode
                    session.eventHub.episodeChanged.value = session.episode
                    taskGraph.schedule(StartInteractionTask::class.java)
                    return
                }

                // Only this code removes the cached video, and only when a cached id exists.
                if (errorCode == 4023001) {
                    session.cachedVideoId?.let {
                        ServiceLocator.getService(VideoCacheService::class.java)
                            .deleteCache(it)
                    }
                }
                RoomParamsReporter.getInstance().reportError(
                    "garvinia_room", "enterroom failed ${session.startPosition} " +
                            "error code $errorCode, error msg $errorMsg, logID=$logId"
                )

                val enterResult = EnterResult()
                enterResult.logId = logId
                enterResult.errorMsg = errorMsg
                enterResult.errorCode = errorCode
                // The raw code, message and log id are published to playerState, separately from
                // the EndRoomInfo passed to the failure handler.
                session.eventHub.playerState.value = enterResult

                // The info is created with the received code, and its errorCode field is then set
                // to 205. A null detail becomes an empty string.
                val endRoomInfo = EndRoomInfo(errorCode)
                endRoomInfo.errorCode = 205
                endRoomInfo.statusTip = "enter room request failure, errMsg = $errorMsg"
                endRoomInfo.detail = detail ?: ""
                taskGraph.schedule(
                    EnterFailedHandler::class.java, mapOf("key_error" to endRoomInfo)
                )
            }

            override fun onEnter(result: EpisodeInfo) {
                if (taskGraph.isRunning()) {
                    return
                }
                session.eventHub.isEntered.value = true

                // The first action, "否", ends the session as a user close with code 208. The
                // second, "是", runs the same success path as onEnterFinished.
                val actions = ArrayList<DialogAction>()
                actions.add(DialogAction().apply {
                    text = "否"
                    this.listener = View.OnClickListener {
                        val endRoomInfo = EndRoomInfo(208)
                        endRoomInfo.errorCode = -1
                        endRoomInfo.statusTip = "cache expired and user choose to quit"
                        endRoomInfo.detail = ""
                        endRoomInfo.endReason = EndReason.USER_CLOSE
                        taskGraph.schedule(
                            SessionEndHandler::class.java,
                            mapOf("key_error" to endRoomInfo)
                        )
                    }
                })

                actions.add(DialogAction().apply {
                    text = "是"
                    this.listener = View.OnClickListener {
                        onEnterFinished(result)
                    }
                })
                val builder = CommonAlertDialog.Builder(session.context)
                builder.content = ResUtil.getString(R.string.garvinia_vs_enter_cache_expired)
                builder.actions = actions
                // Nothing else runs until one of the two actions is picked. If neither is picked,
                // the session stays entered with no episode set.
                builder.build()
            }

            override fun onEnterFinished(result: EpisodeInfo) {
                val runnable = Runnable {
                    if (taskGraph.isRunning()) {
                        return@Runnable
                    }
                    // A null episode is logged and then stops the runnable, so no task is
                    // scheduled and the state stays unchanged.
                    if (result.episode == null) {
                        RoomParamsReporter.getInstance()
                            .reportDebug("garvinia_room", "enterroom error, room null ${session.startPosition}")
                    }
                    val episode = result.episode ?: return@Runnable
                    episode.moreSpectacular = result.more
                    session.episode = episode

                    session.eventHub.episodeChanged.value = episode
                    // videoOptimized is only ever set to true here, once, when the config enables
                    // methodOpt. It is never reset.
                    if (session.eventHub.videoOptimized.value != true) {
                        if (LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.methodOpt) {
                            session.eventHub.videoOptimized.value = true
                        }
                    }
                    RoomParamsReporter.getInstance().reportDebug("garvinia_room", "enterroom succeed ${session.startPosition}")
                    session.extraState?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                    // A secret owner whom the user does not follow ends the session with
                    // ENTER_FAILED before the observer is notified or any managers are created.
                    if (episode.owner?.secret == 1 && episode.owner?.isFollowing == false) {
                        // 直接拒绝进房
                        taskGraph.schedule(
                            SessionEndHandler::class.java,
                            mapOf(
                                "key_error" to EndRoomInfo(127).apply {
                                    errorCode = 205
                                    statusTip = "The anchor is secret user and user not followed."
                                    detail = ResUtil.getString(R.string.garvinia_enter_failed_secret_user)
                                },
                                "key_end_reason" to EndReason.ENTER_FAILED
                            )
                        )
                        return@Runnable
                    }
                    observer.onEpisodeChanged(episode, EnterExtra(false))
                    enableDelayedRequest()
                    // The state is captured before it may change to PREPARED. This matters because
                    // the check below needs to see PREPARING_WITH_PRE_SHOW, which session.state no
                    // longer holds after this step.
                    val state = session.state
                    if (state.isAnyOf(RoomStatus.PREPARING, RoomStatus.PREPARING_WITH_PRE_SHOW)) {
                        session.state = RoomStatus.PREPARED
                    }
                    val vsPlayerContext: VsPlayerContext? =
                        VsPlayerContext.findByCenter(
                            session.dataCenter
                        )

                    vsPlayerContext?.apply {
                        isVSVideoReplay.value = episode.isStreamVideoType
                    }
                    val messageManager: IMessageManager
                    // Reuse needs both the interaction option and the pre-show state. The non-null
                    // assertion throws if no manager was stored under that key.
                    if (InteractionOpt.isEnabled() && state == RoomStatus.PREPARING_WITH_PRE_SHOW) {
                        // 预展示阶段已创建的 messageManager 直接复用
                        messageManager =
                            session.dataCenter.get<Any>("data_message_manager")!! as IMessageManager
                    } else {
                        // A fresh manager is built for this room id, with logging and heartbeat
                        // turned off.
                        val configBuilder = LiveRoomConfig.Builder()
                        configBuilder.roomId = episode.roomId
                        configBuilder.logEnabled = false
                        configBuilder.heartbeatEnabled = false
                        configBuilder.channelName = "format"
                        configBuilder.wrdsManager = ensureWrdsManager(session.roomContext)
                        val config = configBuilder.build()
                        messageManager = MessageManagerFactory.create(session.context, config)
                    }
                    // The chosen manager is stored in the data center and passed through
                    // setIfEmpty to the room context and the player context. A stream manager
                    // wrapping it is added next.
                    session.dataCenter.put("data_message_manager", messageManager)
                    session.roomContext.getMessageManager().setIfEmpty(messageManager)
                    VsPlayerContext.findByCenter(session.dataCenter)?.apply {
                        this.messageManager?.setIfEmpty(messageManager)
                    }
                    val messageStreamManager = MessageStreamManager(messageManager)
                    session.roomContext.streamMessageManager.setIfEmpty(messageStreamManager)
                    session.dataCenter.put("data_stream_message_manager", messageStreamManager)
                    session.dataCenter.put(
                        "data_live_room_enter_source",
                        session.enterParams.liveSource
                    )
                    // Interaction is scheduled before video preparation.
                    taskGraph.schedule(
                        StartInteractionTask::class.java
                    )
                    taskGraph.schedule(VideoPrepareTask::class.java)

                    // The block flag is true only when danmakuDefault equals 2. A null
                    // roomAuthStatus gives false.
                    LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.set(
                        episode.roomAuthStatus?.danmakuDefault == 2
                    )

                    EpisodeStore.addEpisode(episode)
                }

                // If the player context holds a render-start value, the success path is posted to
                // that controller; otherwise it runs at once on the calling thread.
                val vsPlayerContext = VsPlayerContext.findByCenter(session.dataCenter)
                if (vsPlayerContext != null && vsPlayerContext.renderStartMessageOpt.value != null) {
                    val playerController =
                        vsPlayerContext.renderStartMessageOpt.value!! as PlayerController2
                    // 交由播放控制器调度执行
                    playerController.post(runnable)
                } else {
                    // 立即开始
                    runnable.run()
                }
            }
        }
        session.primaryPlayer = EpisodeEnterer(listener,
                session.startPosition,
                session.cachedVideoId,
                session.enterParams,
                session.dataCenter)
        session.primaryPlayer?.enter()
        // Completion is posted as soon as enter() returns, not when a listener callback fires.
        session.eventHub.enterCompleted.postValue(true)
    }

    /**
     * Provides the default state factory to the loader, then starts the loader's current value if
     * there is one. It is only called after an episode has been accepted.
     */
    private fun enableDelayedRequest() {
        session.roomContext.loaderLiveData().provide(DefaultStateFactory)
        session.roomContext.loaderLiveData().value?.start()
    }

    /**
     * Cancels and clears the previous enterer, so execute always builds a new one.
     */
    private fun resetPlayer() {
        session.primaryPlayer?.cancel()
        session.primaryPlayer = null
    }
}
