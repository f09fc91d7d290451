/*
 * Runs a video session through a task graph. The constructor registers a fixed set of tasks and
 * the session's own listener. enterVideo and endVideo toggle the event hub's inVideoSession flag
 * and schedule tasks by class. The room-entry and end tasks share one forwarding listener, which
 * passes episode callbacks on to the registered observers in list order.
 */
package com.bytedance.android.livesdk.chatroom.vs.session.room

import android.app.Activity
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.live.vs.IVideoEventHub
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import app.core.ServiceLocator
import app.live.feed.empty.toolbar.ExitListener
import app.live.vs.tasks.ObservableWarmupTask
import app.live.vs.tasks.TaskManager
import app.live.vs.tasks.ViewPoolPreloadTask
import app.live.vs.tasks.ValvoDorSession
import app.live.vs.tasks.WebViewRecordTask
import app.live.room.session.end.EnterFailedHandler
import app.live.room.session.end.EnterRoomTask
import app.live.room.session.end.PrepareNextStepTask
import app.live.room.session.end.PreShowTask
import app.live.room.session.end.RoomEnterTask
import app.live.room.session.end.SessionEndHandler
import app.live.room.session.end.StartInteractionTask
import live.room.core.EndRoomInfo
import app.live.model3.EnterExtra
import live.vs.room.task.TaskBase
import live.vs.room.task.VideoSession
import app.episode.listener.EpisodeListener

import java.util.ArrayList

@Keep
class VSVideoEngine(val session: ValvoDorSession) : VideoSession, ExitListener {

    private val taskGraph = TaskManager()

    private val observers = ArrayList<EpisodeListener>()

    override val eventHub: IVideoEventHub = session.eventHub

    /**
     * Shared listener given to the entry and end tasks; it forwards each callback to every entry
     * in observers, so observers added after construction still receive events.
     */
    private val lifecycleObserver = object : EpisodeListener {
        override fun onEpisodeSelected(finalRoomId: Long, playRoomId: Long, isLive: Boolean, episode: Episode?, endError: EndRoomInfo) {
            observers.forEach {
                it.onEpisodeSelected(finalRoomId, playRoomId, isLive, episode, endError)
            }
        }

        override fun onEpisodeChanged(episode: Episode, enterExtra: EnterExtra) {
            observers.forEach {
                it.onEpisodeChanged(episode, enterExtra)
            }
        }
    }

    init {
        // Tasks are registered once here and later scheduled by class; both casts succeed only
        // when the session context is an AppCompatActivity, otherwise construction throws
        // ClassCastException.
        taskGraph.addTasks(
            PrepareNextStepTask(session),
            ViewPoolPreloadTask(session.context),
            WebViewRecordTask(session.context as Activity),
            ObservableWarmupTask(session.context as AppCompatActivity),
            RoomEnterTask(session, lifecycleObserver),
            EnterRoomTask(session, lifecycleObserver),
            SessionEndHandler(session, lifecycleObserver),
            EnterFailedHandler(session),
            PreShowTask(session),
        )
        // The session's own listener goes in first, ahead of any observer appended later.
        session.listener.let(::addLifecycleObserver)
    }

    /**
     * Any index outside 0 until size, including one equal to size, appends instead; with two
     * observers, index 1 inserts between them, while 2, 5 or -1 append.
     */
    override fun addLifecycleObserver(observer: EpisodeListener, index: Int) {
        if (index >= 0 && index < observers.size) {
            observers.add(index, observer)
        } else {
            observers.add(observer)
        }
    }

    override fun addLifecycleObserver(observer: EpisodeListener) {
        observers.add(observer)
    }

    override fun addTask(task: TaskBase) {
        taskGraph.addTasks(task)
    }

    override fun destroy() {
        ServiceLocator.unregister(VideoSession::class.java, this)
        // Only flags the task graph; the tasks stay registered.
        taskGraph.finished = true
    }


    /**
     * Passes an EndRoomInfo built from -1 carrying the reason under "key_error", and clears
     * inVideoSession only after scheduling, whereas enterVideo raises it before scheduling
     * anything.
     */
    override fun endVideo(reason: EndReason) {
        taskGraph.schedule(
            SessionEndHandler::class.java,
            mapOf(
                "key_error" to EndRoomInfo(-1).apply {
                    this.endReason = reason
                }
            )
        )
        session.eventHub.inVideoSession.value = false
    }

    override fun enterVideo() {
        session.eventHub.inVideoSession.value = true
        taskGraph.schedule(PrepareNextStepTask::class.java)
        // PrepareNextStepTask and ObservableWarmupTask are scheduled on every call,
        // ViewPoolPreloadTask only when LIVE_VS_RENDER_START_OPT is on, and WebViewRecordTask only
        // when methodOpt is false.
        val vsVideoOptimizeConfig = LiveSettingKeys.LIVE_VS_VIDEO_OPTIMIZE_CONFIG.value.methodOpt

        if (LiveSettingKeys.LIVE_VS_RENDER_START_OPT.value) {
            taskGraph.schedule(ViewPoolPreloadTask::class.java)
        }
        taskGraph.schedule(ObservableWarmupTask::class.java)

        if (!vsVideoOptimizeConfig) {
            taskGraph.schedule(WebViewRecordTask::class.java)
        }
    }

    override fun exit() {
        // Closing through the exit listener ends the session with USER_CLOSE.
        endVideo(EndReason.USER_CLOSE)
    }

    fun startInteraction() {
        taskGraph.schedule(StartInteractionTask::class.java)
    }
}
