/*
 * Loads room widgets in ordered stages, P0, P1, P2 and then the rest, mostly by posting stage
 * runnables to the main thread, and records timestamps for each stage. onPartShow starts timing
 * and P0. onContinueShow starts P1. P2 then starts from the P1 group's action or from a 500 ms
 * fallback. onP2WidgetLoaded posts the last stage, and reportLoadDuration turns the stamps into a
 * log line and a monitor event. As a WidgetStateListener, it routes task callbacks into the P0, P1
 * or P2 group task, hiding the widget while queued. cancelAll drops pending stages, timeouts and
 * timing.
 */
package app.room.widget

import app.common.util.MainThread
import app.common.util.ValueProvider
import app.gift.trace.GiftWidgetTraceHelper
import app.monitor.EventReporter
import app.room.widget.listener.WidgetStateListener
import app.room.widget.listener.WidgetVisibilityControl
import app.task.BaseTask
import live.preload.task.PreloadListener
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.preload.interaction.InteractionOpt
import org.json.JSONObject

class WidgetLoadScheduler(
    private val widgetLoadState: WidgetLoadState,
    private val interactionRoomSupplier: ValueProvider<RoomState>
) : WidgetStateListener {

    /**
     * Null until onPartShow creates it and again after cancelAll; while null, every stamp write is
     * skipped through ?. and reportLoadDuration only logs.
     */
    private var loadTimes: WidgetLoadTimes? = null

    /**
     * Read once at construction, so a later change of the flag does not alter scheduling for this
     * instance; reportLoadDuration reads the flag again itself.
     */
    private val optimizationEnabled = InteractionOpt.isWidgetLoadPriorityEnabled()

    /**
     * Guards startP2Runnable against a second run per P1 start; cleared each time startP1Runnable
     * runs.
     */
    private var p2Started = false

    private val p0Task = P0WidgetLoadTask(NoopAction)

    /**
     * Cancelling before posting removes a 500 ms fallback still pending. For example, if this
     * action runs 200 ms after P1 starts, the delayed post is dropped and P2 runs on the next
     * main-thread turn instead.
     */
    private val p1Task = P1WidgetLoadTask {
        MainThread.cancelPending(startP2Runnable)
        MainThread.post(startP2Runnable)
    }

    private val p2Task = P2WidgetLoadTask(NoopAction)

    /**
     * Public so callers can post or cancel it; stamps the P0 start and prepares P0 with the room
     * and autoStart from the supplier's current value.
     */
    val startP0Runnable = Runnable {
        GiftWidgetTraceHelper.logTrace("startLoadP0Widget")
        loadTimes?.p0StartLoad = currentTime()
        interactionRoomSupplier.get().let {
            widgetLoadState.prepareP0Widget(it.room, it.autoStart)
        }
    }

    /**
     * Posted by onContinueShow when priority loading is on; clears p2Started so P2 can start again
     * for this new P1 start.
     */
    val startP1Runnable = Runnable {
        GiftWidgetTraceHelper.logTrace("startLoadP1Widget")
        loadTimes?.p1StartLoad = currentTime()
        interactionRoomSupplier.get().let {
            widgetLoadState.prepareP1Widget(it.room)
        }
        // Fallback in case the P1 group never reports completion; startP2Runnable returns early if
        // it already ran or everything is already ready.
        p2Started = false
        // Example: P1 starts at t=0 and its group never reports; at t=500 ms this post runs
        // startP2Runnable, which finds p2Started false and starts P2 unless isAllReady is already
        // true.
        MainThread.postDelayed(startP2Runnable, 500L)
    }

    private val startP2Runnable = Runnable {
        // Both the P1 completion and the delayed fallback can reach this runnable, so the second
        // run must do nothing.
        if (p2Started || widgetLoadState.isAllReady()) {
            return@Runnable
        }
        p2Started = true
        GiftWidgetTraceHelper.logTrace("startLoadP2Widget")
        loadTimes?.p2StartLoad = currentTime()
        interactionRoomSupplier.get().let {
            widgetLoadState.prepareP2Widget(it.room)
        }
    }

    /**
     * Posted only by onP2WidgetLoaded, so the last stage follows the P2 load rather than a timer.
     */
    private val startOtherRunnable = Runnable {
        GiftWidgetTraceHelper.logTrace("startLoadOtherWidget")
        loadTimes?.otherStartLoad = currentTime()
        interactionRoomSupplier.get().let {
            widgetLoadState.prepareOtherWidget(it.room)
        }
    }

    /**
     * Each callback goes to a fixed group: start to P0, success to P2, failure to P1; scheduleTask
     * runs the task directly when priority loading is off or canSchedule is false.
     */
    override fun onStart(
        task: BaseTask,
        widgetVisibilityControl: WidgetVisibilityControl
    ) {
        scheduleTask(p0Task, task, widgetVisibilityControl)
    }

    override fun onSuccess(
        task: BaseTask,
        widgetVisibilityControl: WidgetVisibilityControl
    ) {
        scheduleTask(p2Task, task, widgetVisibilityControl)
    }

    override fun onFailure(
        task: BaseTask,
        widgetVisibilityControl: WidgetVisibilityControl
    ) {
        scheduleTask(p1Task, task, widgetVisibilityControl)
    }

    /**
     * A new object zeroes every stamp, so values from an earlier cycle never mix into the next
     * report.
     */
    private fun resetLoadTimes(isPartShown: Boolean) {
        loadTimes = WidgetLoadTimes(isPartShown)
    }

    /**
     * Stamps the end of the last stage, then derives per-stage durations as end minus start and
     * gaps between stage starts. Example: partShowStart 1000 and continueShowStart 1800 give a
     * part_continue interval of 800; p1StartLoad 1800 and p2StartLoad 2000 give a p1_p2 interval
     * of 200. Differences are reported as computed, with no check on stamps left at 0.
     */
    fun reportLoadDuration() {
        InteractionOpt.logInfo("LiveWidgetLoadTaskScheduler.onAllWidgetLoaded")
        loadTimes?.otherEndLoad = System.currentTimeMillis()

        val times = loadTimes    // report load duration event
        if (times != null) {
            // Reported as 0 when no part show was recorded.
            val partContinueInterval =
                if (times.isPartShown) times.continueShowStart - times.partShowStart else 0L
            val p0WidgetLoadUseTime = times.p0EndLoad - times.p0StartLoad
            val p1WidgetLoadUseTime = times.p1EndLoad - times.p1StartLoad
            val p2WidgetLoadUseTime = times.p2EndLoad - times.p2StartLoad
            val otherWidgetLoadUseTime = times.otherEndLoad - times.otherStartLoad
            val info = StringBuilder()
                .append("part_continue interval: ").append(partContinueInterval).append(", ")
                .append("p0WidgetLoadUseTime: ").append(p0WidgetLoadUseTime).append(", ")
                .append("p1WidgetLoadUseTime: ").append(p1WidgetLoadUseTime).append(", ")
                .append("p2WidgetLoadUseTime: ").append(p2WidgetLoadUseTime).append(", ")
                .append("otherWidgetLoadUseTime: ").append(otherWidgetLoadUseTime).append(", ")
                .append("p0_p1 start load interval: ").append(times.p1StartLoad - times.p0StartLoad).append(", ")
                .append("p1_p2 start load interval: ").append(times.p2StartLoad - times.p1StartLoad).append(", ")
                .append("p2_other start load interval: ").append(times.otherStartLoad - times.p2StartLoad)
                .toString()
            InteractionOpt.logInfo(info)

            // Read live here, unlike optimizationEnabled, so the event chosen follows the flag's
            // current value.
            val priorityLoadEnabled = InteractionOpt.isWidgetLoadPriorityEnabled()
            // Three event shapes are possible. With part show and priority loading both on, the
            // event holds full per-stage metrics. With only part show, it holds the part interval
            // and the total. Otherwise it holds the total alone. The total always spans
            // p0StartLoad to otherEndLoad.
            if (times.isPartShown && priorityLoadEnabled) {
                val category = JSONObject()
                val metric = JSONObject()
                metric.put("part_continue_interval", partContinueInterval)
                metric.put("p0_widget_load_use_time", p0WidgetLoadUseTime)
                metric.put("p1_widget_load_use_time", p1WidgetLoadUseTime)
                metric.put("p2_widget_load_use_time", p2WidgetLoadUseTime)
                metric.put("other_widget_load_use_time", otherWidgetLoadUseTime)
                metric.put("p0_p1_start_load_interval", times.p1StartLoad - times.p0StartLoad)
                metric.put("p1_p2_start_load_interval", times.p2StartLoad - times.p1StartLoad)
                metric.put("p2_other_start_load_interval", times.otherStartLoad - times.p2StartLoad)
                metric.put("total_widget_load_use_time", times.otherEndLoad - times.p0StartLoad)
                EventReporter.monitorEvent(
                    "garvinia_widget_load_duration_with_priority",
                    EventReporter.Module.INTERACTION_OPT,
                    category, metric, JSONObject()
                )
            } else if (times.isPartShown) {
                val category = JSONObject()
                val metric = JSONObject()
                metric.put("part_continue_interval", partContinueInterval)
                metric.put("total_widget_load_use_time", times.otherEndLoad - times.p0StartLoad)
                EventReporter.monitorEvent(
                    "garvinia_widget_load_duration_with_only_part_show",
                    EventReporter.Module.INTERACTION_OPT,
                    category, metric, JSONObject()
                )
            } else {
                val category = JSONObject()
                val metric = JSONObject()
                metric.put("total_widget_load_use_time", times.otherEndLoad - times.p0StartLoad)
                EventReporter.monitorEvent(
                    "garvinia_widget_load_duration_with_normal",
                    EventReporter.Module.INTERACTION_OPT,
                    category, metric, JSONObject()
                )
            }
        }
    }

    /**
     * Starts everything after P0. With priority loading, only P1 is posted, and P2 and the rest
     * follow through the group action, the fallback and onP2WidgetLoaded. Without it, all three
     * stages are prepared inline and share one start stamp, so their start gaps report 0.
     */
    fun onContinueShow() {
        GiftWidgetTraceHelper.logTrace("onContinueShow")
        InteractionOpt.logInfo("LiveWidgetLoadTaskScheduler.onContinueShow")
        loadTimes?.continueShowStart = System.currentTimeMillis()
        interactionRoomSupplier.get().let {
            if (optimizationEnabled) {
                MainThread.post(startP1Runnable)
            } else {
                // load all widget at once when priority load optimization disabled
                val now = System.currentTimeMillis()
                loadTimes?.p1StartLoad = now
                loadTimes?.p2StartLoad = now
                loadTimes?.otherStartLoad = now
                widgetLoadState.prepareP1Widget(it.room)
                widgetLoadState.prepareP2Widget(it.room)
                widgetLoadState.prepareOtherWidget(it.room)
            }
        }
    }

    /**
     * Clearing loadTimes means any stage that still runs afterwards writes no stamps until
     * onPartShow creates new timing; p2Started is left alone because startP1Runnable resets it.
     */
    fun cancelAll() {
        loadTimes = null
        MainThread.cancelPending(startP0Runnable)
        MainThread.cancelPending(startP1Runnable)
        MainThread.cancelPending(startP2Runnable)
        MainThread.cancelPending(startOtherRunnable)
        p0Task.cancelTimeout()
        p1Task.cancelTimeout()
        p2Task.cancelTimeout()
    }

    /**
     * Stamps the P1 end, then starts the P1 group task, which was built with the action that posts
     * startP2Runnable.
     */
    fun onP1WidgetLoaded() {
        InteractionOpt.logInfo("LiveWidgetLoadTaskScheduler.onP1WidgetLoaded")
        loadTimes?.p1EndLoad = System.currentTimeMillis()
        p1Task.start()
    }

    /**
     * Stamps the P2 end, starts the P2 group task and posts the final stage, whose end
     * reportLoadDuration stamps later.
     */
    fun onP2WidgetLoaded() {
        InteractionOpt.logInfo("LiveWidgetLoadTaskScheduler.onP2WidgetLoaded")
        loadTimes?.p2EndLoad = System.currentTimeMillis()
        p2Task.start()
        MainThread.post(startOtherRunnable)
    }

    /**
     * Begins a cycle with new timing marked as part shown. When enablePreRoomEnter is set, P0 is
     * prepared inline and stamped here. Otherwise startP0Runnable is posted and stamps P0 itself.
     */
    fun onPartShow() {
        GiftWidgetTraceHelper.logTrace("onPartShow")
        InteractionOpt.logInfo("LiveWidgetLoadTaskScheduler.onPartShow")
        resetLoadTimes(isPartShown = true)
        loadTimes?.partShowStart = System.currentTimeMillis()
        // The setting is read on every call, not cached like optimizationEnabled.
        val config = LiveSettingKeys.LIVE_START_ROOM_OPT_SWITCH.value
        if (config.enablePreRoomEnter) {
            loadTimes?.p0StartLoad = System.currentTimeMillis()
            interactionRoomSupplier.get().let {
                widgetLoadState.prepareP0Widget(it.room, it.autoStart)
            }
        } else {
            MainThread.post(startP0Runnable)
        }
    }

    /**
     * Queues the task in the given priority group while priority loading is on,
     * otherwise runs it at once.
     */
    fun scheduleTask(
        taskScheduler: TaskGroupScheduler,
        task: BaseTask,
        widgetVisibilityControl: WidgetVisibilityControl
    ) {
        // Both conditions must hold to queue; if either fails the task runs at once.
        if (optimizationEnabled && taskScheduler.canSchedule()) {
            InteractionOpt.logInfo("${taskScheduler.name} schedule task ${task.name} ")
            // Hidden before queuing so the widget stays hidden until the group invokes the show
            // callback.
            widgetVisibilityControl.hide()
            taskScheduler.addTask(task) { widgetVisibilityControl.show() }
        } else {
            InteractionOpt.logInfo("direct run task ${task.name} ")
            // Mirrors the queued path: hide on start, show on finish, with pending and cancel
            // ignored.
            task.addListener(object : PreloadListener<BaseTask> {
                override fun onTaskPending(task: BaseTask) {
                }

                override fun onTaskFinished(task: BaseTask) {
                    widgetVisibilityControl.show()
                }

                override fun onTaskStarted(task: BaseTask) {
                    widgetVisibilityControl.hide()
                }

                override fun onTaskCanceled(task: BaseTask) {
                }
            })
            // Started and finished with true in the same call, so the direct path waits on no
            // group.
            task.start()
            task.finish(true)
        }
    }

    /**
     * Same clock as the System.currentTimeMillis calls elsewhere, so all stamps can be subtracted
     * directly.
     */
    private fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Action given to the P0 and P2 group tasks; it does nothing when invoked.
     */
    private object NoopAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Wall-clock millisecond stamps for one show cycle; every field starts at 0 and keeps it until
     * its stage writes it.
     */
    class WidgetLoadTimes(val isPartShown: Boolean) {
        var partShowStart = 0L
        var continueShowStart = 0L
        var p0StartLoad = 0L
        var p0EndLoad = 0L
        var p1StartLoad = 0L
        var p1EndLoad = 0L
        var p2StartLoad = 0L
        var p2EndLoad = 0L
        var otherStartLoad = 0L
        var otherEndLoad = 0L
    }
}
