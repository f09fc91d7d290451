/*
 * Drives a live room's pre-enter, prefetch, enter, stream-pulling and end flows by dispatching
 * task classes to one TaskDispatcher, and fans room lifecycle events out to registered listeners.
 * The constructor registers every built-in task, handing several of them the inner lifecycle
 * listener so they can report enter, preload, prepare and exit through it. That listener forwards
 * each event to the observers list in list order, logging and swallowing any listener's exception.
 * enterRoom sets the session's enter flag to true, and each endRoom overload sets it to false
 * before dispatching the end task.
 */
package com.bytedance.android.livesdk.chatroom.vs.session.room

import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.live.model3.EnterExtra
import app.live.room.callback.RoomStatus
import live.player.interceptor.EndRoomInterceptor
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import live.room.core.LiveTaskBase
import app.common.util.isAnyOf
import live.room.enter.RoomSession
import app.live.pullstream.PullStreamTask
import app.room.enter.EnterFailTask
import app.room.enter.EnterRoomTask
import app.room.enter.FetchUserTask
import app.room.enter.InitRoomTask
import app.room.enter.PreEnterRoomTask
import app.room.enter.PrefetchRoomInfoTask
import app.room.enter.RoomEndInterceptor
import app.room.enter.TaskDispatcher
import app.vs.prefetch.BrowserWarmupTask
import app.vs.prefetch.PrefetchWarmupTask
import app.vs.prefetch.ViewPoolPreloader
import app.room.observer.RoomObserverCostMonitor
import g.a.a.n.a.lifecycle.LifecycleInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

@Keep
class ValvoDorEngine(val session: RoomSession) : LiveRoomController {
    /**
     * Public and mutable; nothing in this class reads it.
     */
    var playerClient: ILivePlayerClient? = null

    private val taskGraph = TaskDispatcher()
    private val observers = mutableListOf<LiveRoomListener>()
    private val costMonitor = RoomObserverCostMonitor()

    /**
     * Built as a property initializer, so it exists before the init block below passes it to the
     * tasks. Its own init attaches it to the fragment lifecycle only when both the provider result
     * and its lifecycle are non-null.
     */
    private val lifecycleObserver = object : LiveRoomListener, LifecycleObserver, LifecycleInfo {

        init {
            session.fragmentProvider()?.lifecycle?.addObserver(this)
        }
        
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // Pause reaches observers only when enterFlagLive is not true and the room status is
            // neither IDLE nor INITIALIZED.
            if (session.roomState.enterFlagLive.value != true && !session.roomStatus.isAnyOf(RoomStatus.IDLE, RoomStatus.INITIALIZED)) {
                session.logService?.log(this, "lifecycle pause")
                observers.forEach { runObserverAction(it) { it.onRoomPause() } }
            }
        }
        
        // Left empty, so listeners are paused only through the ON_PAUSE handler above.
        override fun onRoomPause() {}

        override fun onRoomEnter(room: Room, enterExtra: EnterExtra) {
            session.logService?.log(this, "lifecycle enter")
            observers.forEach { runObserverAction(it) {
                // If the observer throws, the exception leaves the lambda before stopTiming, so
                // that timing is never closed.
                costMonitor.startTiming("onRoomEnter", it.monitorName())
                it.onRoomEnter(room, enterExtra)
                costMonitor.stopTiming("onRoomEnter", it.monitorName())
            } }
        }

        override fun onRoomPreload(room: Room) {
            session.logService?.log(this, "lifecycle preload")
            observers.forEach { runObserverAction(it) { it.onRoomPreload(room) } }
        }

        override fun onRoomExit(
            startEnterAt: Long, endEnterAt: Long, showFirstFrame: Boolean,
            room: Room?,
            error: EndRoomInfo,
            reason: EndReason,
        ) {
            session.logService?.log(this, "lifecycle exit")
            observers.forEach { runObserverAction(it) {
                it.onRoomExit(startEnterAt, endEnterAt, showFirstFrame, room, error, reason)
            } }
            // Reported once, after every observer's exit handler has run.
            costMonitor.report("garvinia_room_observer_schedule_apm")
        }

        override fun onPrepare() {
            session.logService?.log(this, "lifecycle prepare")
            observers.forEach { runObserverAction(it) { it.onPrepare() } }
        }

        override fun isSilent(): Boolean = false

        override fun getArgs(): MutableMap<String, Any>? = null

        override fun monitorName(): String = "default"

        override fun getPageName(): String = "a100.b9000.a3000"

        override fun onStateChanged(state: Int) {}

        override fun getExtras(): MutableMap<String, Any>? = null

        // Catches Exception only, so a failing listener is logged at level 2 and the loop moves on
        // to the next one. An Error still escapes and skips the remaining listeners.
        private fun runObserverAction(observer: LiveRoomListener, action: () -> Unit) {
            try {
                action()
            } catch (t: Exception) {
                session.logService?.log(this, "lifecycle observer ${observer::class.java.name} error", 2, t)
            }
        }
    }

    override fun enterRoom() {
        // The flag is set before any enter-related task is dispatched.
        session.roomState.enterFlag.value = true
        taskGraph.dispatch(InitRoomTask::class.java)
        taskGraph.dispatch(ViewPoolPreloader::class.java)
        taskGraph.dispatch(PrefetchWarmupTask::class.java)
        taskGraph.dispatch(BrowserWarmupTask::class.java)
    }

    override fun preEnterRoom() {
        taskGraph.dispatch(PreEnterRoomTask::class.java)
    }
    
    override fun preFetchRoomInfo() {
        taskGraph.dispatch(PrefetchRoomInfoTask::class.java)
    }

    override fun endRoom(error: EndRoomInfo) {
        session.roomState.enterFlag.value = false
        taskGraph.dispatch(RoomEndInterceptor::class.java, mapOf(Pair("key_error", error)))
    }

    override fun endRoom(reason: EndReason) {
        session.roomState.enterFlag.value = false
        // The reason is wrapped in an EndRoomInfo built with -1, so the end task always gets an
        // EndRoomInfo under "key_error".
        taskGraph.dispatch(RoomEndInterceptor::class.java, mapOf(Pair("key_error", EndRoomInfo(-1).also { it.endReason = reason })))
    }

    override fun endRoom(reason: EndReason, key: String, source: String) {
        session.roomState.enterFlag.value = false
        // mapOf keeps the later pair, so a caller key equal to "key_error" replaces the error
        // entry with the source string.
        taskGraph.dispatch(
            RoomEndInterceptor::class.java,
            mapOf(
                Pair("key_error", EndRoomInfo(-1).also { it.endReason = reason }),
                Pair(key, source)
            )
        )
    }

    override fun endRoom(error: EndRoomInfo, key: String, source: String) {
        session.roomState.enterFlag.value = false
        taskGraph.dispatch(
            RoomEndInterceptor::class.java,
            mapOf(
                Pair("key_error", error),
                Pair(key, source)
            )
        )
    }

    override fun addEndRoomInterceptor(interceptor: EndRoomInterceptor) {}

    override fun getEndRoomInterceptors(): List<EndRoomInterceptor> = emptyList()
    
    override fun startPullStream(pullInBackground: Boolean) {
        // Full and pre-pull both go through PullStreamTask and differ only in the argument map.
        taskGraph.dispatch(PullStreamTask::class.java, mapOf("key_pull_in_background" to pullInBackground))
    }

    override fun prePullStream(delayKill: Boolean) {
        taskGraph.dispatch(PullStreamTask::class.java, mapOf("key_pre_pull" to true))
    }
    
    override fun destroy() {
        // Only the dispatcher flag changes. Observers and registered tasks stay in place.
        taskGraph.destroyed = true
    }

    override fun orientationChange(newOrientation: Int) {
    }

    override fun addLifecycleObserver(observer: LiveRoomListener) {
        observers.add(observer)
    }

    /**
     * Runs after every property initializer above, so lifecycleObserver is non-null here. The
     * AppCompatActivity casts throw ClassCastException when session.context is any other type.
     */
    init {
        taskGraph.addTasks(
            InitRoomTask(session, lifecycleObserver),
            ViewPoolPreloader(session.context),
            PrefetchWarmupTask(session.context as AppCompatActivity),
            BrowserWarmupTask(session.context as AppCompatActivity),
            FetchUserTask(session),
            EnterRoomTask(session, lifecycleObserver),
            RoomEndInterceptor(this, session, lifecycleObserver),
            EnterFailTask(session),
            PullStreamTask(session),
            PrefetchRoomInfoTask(session),
            PreEnterRoomTask(session)
        )
    }

    /**
     * Listeners are notified in list order, so index 0 puts this one first. With three listeners,
     * index 1 inserts it second. Index 3 or -1 appends it.
     */
    fun addLifecycleObserver(observer: LiveRoomListener, index: Int) {
        // Out-of-range positions append to the end
        if (index < 0 || index >= observers.size) {
            observers.add(observer)
        } else {
            observers.add(index, observer)
        }
    }
    
    /**
     * Tasks added later join the same dispatcher as the built-in ones.
     */
    fun addTask(task: LiveTaskBase) {
        taskGraph.addTasks(task)
    }
}
