/*
 * Runs a live room's enter, stream-pull and end flow by registering a fixed set of tasks with a
 * TaskDispatcher and starting one of them by class for each controller call, passing options in a
 * string-keyed map. The tasks report room events to one inner LifecycleObserver, which forwards
 * each event to every registered LiveRoomListener in list order. Each listener is called inside
 * its own try block, so an exception from one listener is logged and the rest are still called.
 * The observers list is state shared by the add methods and every event. Pause reaches listeners
 * only from the host fragment's ON_PAUSE event.
 */
package com.bytedance.android.livesdk.chatroom.room

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import app.live.model3.EnterExtra
import app.live.room.callback.RoomStatus
import live.player.interceptor.EndRoomInterceptor
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomController
import live.room.core.LiveRoomListener
import live.room.core.LiveTaskBase
import app.common.util.isAnyOf
import live.room.enter.RoomSession
import app.room.ping.RoomPingObserver
import app.live.pullstream.PullStreamTask
import app.room.enter.EnterFailTask
import app.room.enter.EnterRoomTask
import app.room.enter.FetchUserTask
import app.room.enter.InitRoomTask
import app.room.enter.PreEnterRoomTask
import app.room.enter.PrefetchRoomInfoTask
import app.room.enter.RoomEndInterceptor
import app.room.enter.TaskDispatcher
import app.room.log.RoomTaskLogger
import app.room.observer.RoomObserverCostMonitor
import g.a.a.n.a.lifecycle.LifecycleInfo

@Keep
class RoomEngine(session: RoomSession) : LiveRoomController {

    var playerClient: ILivePlayerClient? = null
    /**
     * Created only when the LIVE_ROOM_ENTER_LOG setting is on; when it is null, the dispatcher
     * receives null and no logging listener is registered.
     */
    private val roomALogHelper: RoomTaskLogger? =
        if (LiveConfigSettingKeys.LIVE_ROOM_ENTER_LOG.value) RoomTaskLogger(session.logTag) else null

    private val taskGraph = TaskDispatcher(roomALogHelper)

    /**
     * Listeners are notified in list order, so where a listener is inserted decides when it runs
     * relative to the others.
     */
    private val observers: MutableList<LiveRoomListener> = ArrayList()
    private val interceptors: MutableList<EndRoomInterceptor> = ArrayList()
    private val mCostMonitor = RoomObserverCostMonitor()
    /**
     * This single instance is shared with the tasks below, so events they report fan out to the
     * same observers list.
     */
    private val lifecycleObserver = LifecycleObserver(session)

    init {
        // The entry points below start tasks by class, so each class they name must be among the
        // tasks added here or through addTask.
        taskGraph.addTasks(
            InitRoomTask(session, lifecycleObserver),
            FetchUserTask(session),
            EnterRoomTask(session, lifecycleObserver),
            RoomEndInterceptor(this, session, lifecycleObserver),
            EnterFailTask(session),
            PullStreamTask(session),
            PrefetchRoomInfoTask(session),
            PreEnterRoomTask(session),
        )
        // Registered before the logger and before any listener added later with the one-argument
        // addLifecycleObserver, so it is notified ahead of them.
        addLifecycleObserver(RoomPingObserver(session, this))
        roomALogHelper?.let { addLifecycleObserver(it) }
    }

    override fun addEndRoomInterceptor(interceptor: EndRoomInterceptor) {
        interceptors.add(interceptor)
    }

    override fun addLifecycleObserver(observer: LiveRoomListener) {
        observers.add(observer)
    }

    fun addTask(task: LiveTaskBase) {
        taskGraph.addTasks(task)
    }

    override fun destroy() {
        // Only flags the dispatcher; registered listeners and interceptors stay in their lists.
        taskGraph.finished = true
    }

    override fun endRoom(error: EndRoomInfo) {
        // Every endRoom overload puts the EndRoomInfo under "key_error" and starts the same
        // RoomEndInterceptor task.
        val params = mapOf("key_error" to error)
        taskGraph.execute(RoomEndInterceptor::class.java, params)
    }

    override fun enterRoom() {
        // Entering starts from InitRoomTask.
        taskGraph.execute(InitRoomTask::class.java)
    }

    /**
     * Returns the backing list itself, so callers can change it directly.
     */
    override fun getEndRoomInterceptors() = interceptors

    override fun orientationChange(orientation: Int) {
        lifecycleObserver.onOrientationChange(orientation)
    }

    override fun preEnterRoom() {
        taskGraph.execute(PreEnterRoomTask::class.java)
    }

    override fun preFetchRoomInfo() {
        taskGraph.execute(PrefetchRoomInfoTask::class.java)
    }

    override fun prePullStream(needSetAsCurrentPlayer: Boolean) {
        // Pre-pulling and startPullStream share PullStreamTask; only this path sets
        // "key_pre_pull".
        val param = mapOf("key_pre_pull" to true, "key_need_set_as_current_player" to needSetAsCurrentPlayer)
        taskGraph.execute(PullStreamTask::class.java, param)
    }

    override fun startPullStream(inBackground: Boolean) {
        val param = mapOf("key_pull_in_background" to inBackground)
        taskGraph.execute(PullStreamTask::class.java, param)
    }

    /**
     * Inserts the observer at the given index, so it is notified before the observers that
     * follow it. An index outside 0 until size appends it last.
     */
    fun addLifecycleObserver(observer: LiveRoomListener, index: Int) {
        // With three observers, index 1 puts the new one second, while index 3 or -1 appends it
        // fourth.
        if (index < 0 || index >= observers.size) {
            observers.add(observer)
        } else {
            observers.add(index, observer)
        }
    }

    override fun endRoom(reason: EndReason) {
        // Wraps the reason in an EndRoomInfo built with the fixed code -1, so callers that have
        // only an EndReason take the same path as those passing an EndRoomInfo.
        val error = EndRoomInfo(-1).apply { this.endReason = reason }
        val param = mapOf("key_error" to error)
        taskGraph.execute(RoomEndInterceptor::class.java, param)
    }

    override fun endRoom(reason: EndReason, key: String, source: String) {
        val error = EndRoomInfo(-1).apply { this.endReason = reason }
        // If key is "key_error", mapOf keeps the later pair, so source replaces the error under
        // that key.
        val param = mapOf("key_error" to error, key to source)
        taskGraph.execute(RoomEndInterceptor::class.java, param)
    }

    override fun endRoom(error: EndRoomInfo, key: String, source: String) {
        val params = mapOf("key_error" to error, key to source)
        taskGraph.execute(RoomEndInterceptor::class.java, params)
    }

    inner class LifecycleObserver(
        private val session: RoomSession,
    ) : LiveRoomListener, androidx.lifecycle.LifecycleObserver, LifecycleInfo {

        /**
         * Registration happens only when the provider returns a fragment with a lifecycle; without
         * one, onPause is never called.
         */
        init {
            session.fragmentProvider()?.lifecycle?.apply {
                addObserver(this@LifecycleObserver)
            }
        }

        override fun onRoomInfo(room: Room) {
            session.logService?.logCore(this@LifecycleObserver, "lifecycle preload")
            for (observer in observers) {
                runObserver(observer) {
                    observer.onRoomInfo(room)
                }
            }
        }

        override fun onPreEnterRoom() {
            session.logService?.logCore(this@LifecycleObserver, "lifecycle prepare")
            for (observer in observers) {
                runObserver(observer) {
                    observer.onPreEnterRoom()
                }
            }
        }

        override fun onOrientationChange(orientation: Int) {
            session.logService?.logCore(this@LifecycleObserver, "lifecycle orientation change")
            for (observer in observers) {
                runObserver(observer) {
                    observer.onOrientationChange(orientation)
                }
            }
        }

        override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
            session.logService?.logCore(this@LifecycleObserver, "lifecycle enter")
            for (observer in observers) {
                runObserver(observer) {
                    // Timing is keyed by each listener's own room id; if onEnterRoom throws,
                    // stopTiming is skipped because the exception leaves the block first.
                    mCostMonitor.startTiming("onRoomEnter", observer.getRoomId())
                    observer.onEnterRoom(room, enterExtra)
                    mCostMonitor.stopTiming("onRoomEnter", observer.getRoomId())
                }
            }
        }

        override fun onRoomReady() {
            for (observer in observers) {
                runObserver(observer) {
                    observer.onRoomReady()
                }
            }
        }

        override fun onRoomPause() {
            // Pause is forwarded to observers from the ON_PAUSE lifecycle event instead
        }

        override fun onEndRoom(
            roomDuration: Long,
            roomIdentity: Long,
            isLocalStream: Boolean,
            closeRoom: Room?,
            error: EndRoomInfo,
            reason: EndReason,
        ) {
            session.logService?.logCore(this@LifecycleObserver, "lifecycle exit")
            for (observer in observers) {
                runObserver(observer) {
                    observer.onEndRoom(roomDuration, roomIdentity, isLocalStream, closeRoom, error, reason)
                }
            }
            // Reported once, after all listeners have handled the end event.
            mCostMonitor.report("garvinia_room_observer_schedule_apm")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // Pause is not forwarded when the room is already marked paused, or when enterState
            // matches IDLE or INITIALIZED through isAnyOf.
            if (session.roomState.pausedState.value == true
                || session.enterState.isAnyOf(RoomStatus.IDLE, RoomStatus.INITIALIZED)
            ) {
                return
            }
            session.logService?.logCore(this@LifecycleObserver, "lifecycle pause")
            for (observer in observers) {
                runObserver(observer) {
                    observer.onRoomPause()
                }
            }
        }

        /**
         * Only Exception is caught, so an Error thrown by a listener leaves the loop and skips the
         * listeners after it.
         */
        private fun runObserver(observer: LiveRoomListener, block: () -> Unit) {
            try {
                block()
            } catch (throwable: Exception) {
                val message = "lifecycle observer ${observer::class.java.name} error"
                session.logService?.logCore(this@LifecycleObserver, message, 2, throwable)
            }
        }

        /**
         * Fixed answers for the LifecycleInfo interface; they do not depend on the session.
         */
        override fun isSilent() = false

        override fun getRoomId() = "default"

        override fun getExtras(): MutableMap<String, Any>? = null

        override fun getArgs(): MutableMap<String, Any>? = null

        override fun getPageName() = "a100.b8000.a2000"
    }
}
