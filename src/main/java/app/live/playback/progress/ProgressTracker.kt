/*
 * Keeps a live stream's playback position and duration in milliseconds and pushes them to
 * ProgressCallback listeners. startTracking does nothing unless there is a current
 * ExtendedPlayerClient; otherwise it wires observers on the room event hub, the zygote_event_hub
 * RoomLiveDataHub, and the view model's atLatest and seekEvent streams. handleFirstShow sets the
 * starting values and schedules a once-a-second ticker on the main thread. Seek events and returns
 * to latest set the seeking and backToLatest flags and call seekBy; handleFirstShow later clears
 * those flags and notifies listeners. A refresh-flag observer reports a live_duration event
 * measured from startElapsedMs, and clearListeners disposes subscriptions and stops the ticker.
 */
package app.live.playback.progress

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import app.live.stats.EventTracker
import app.common.util.rx.RxUtils
import app.live.room.VsPlayerContext
import live.room.enter.RoomLiveDataHub
import app.player.api.ExtendedPlayerClient
import app.player.api.PlayerManager
import app.logging.LogUtils
import app.toolbar.registry.ProgressServiceContext
import app.common.util.CoroutineUtils
import live.config.defaults.ServerClock
import live.util2.LiveUtils

import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.json.JSONException

/**
 * This class is responsible for tracking the player's progress.
 *
 * It ticks the position and duration once a second and reports them to the listeners,
 * and seeks the player when a seek event or a jump back to the latest position arrives.
 *
 */
class ProgressTracker(
    val playbackViewModel: ProgressServiceContext?,
    val firstShowTime: Long,
    val dataCenter: DataCenter,
    val owner: LifecycleOwner
) : BaseProgressTracker() {
    /** The current playing position, equivalent to 当前播放位置 */
    var position: Long = 0

    /** The live duration tracked so far. */
    var duration: Long = 0

    /** Whether is still seeking or back to the latest time. */
    var seeking = false
    /**
     * Set by the atLatest subscription and cleared only in handleFirstShow. While it is true,
     * incoming seek events are ignored.
     */
    var backToLatest = false

    /**
     * Bound to the main looper, so the ticker and the restart posted in handleFirstShow both run
     * on the main thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * A var because clearListeners disposes it and startTracking replaces it. A disposed
     * CompositeDisposable disposes anything added to it afterwards.
     */
    var disposables = CompositeDisposable()
    /**
     * Read once at construction. It is used only for its id when saving first-show progress, and 0
     * is sent when it is null.
     */
    val room: Room? = dataCenter["data_room"]

    /** This ticker is for updating the progress in a 1s interval. */
    val progressTicker: Runnable = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun run() {
            // When PatchProxy reports the call as supported, the local body is skipped. Most
            // methods here open with the same check.
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52290).isSupported) {
                return
            }
            val now = SystemClock.uptimeMillis()
            // Aligns the next run to the next whole second of uptime. For now=12345, nextRun is
            // 1000-345+12345=13000; for now=13000 it is 14000, never the same instant.
            val nextRun = 1000L - now % 1000L + now
            handler.postAtTime(this, nextRun)

            // Duration grows by one second on every tick, whether or not the stream is playing.
            // Position moves only while the hub reports playing.
            duration += 1000L
            val isPlaying = getRoomEventHubOf(this@ProgressTracker)?.playing?.value
            if (isPlaying == true) {
                val atLatest = playbackViewModel?.atLatest
                // At latest, the position is pinned to the duration. Otherwise it advances by one
                // second, keeping any gap behind live constant; for example, 90000/120000 becomes
                // 91000/121000.
                if (atLatest != null && atLatest.value as Boolean) {
                    position = duration
                } else {
                    position += 1000
                }
            }
            // Listeners get the values every tick, even when the stream is not playing and
            // position did not change.
            for (callback: ProgressCallback in listeners) {
                callback.onProgressUpdate(position, duration)
            }
        }
    }

    /** This observer reports the watch duration and stops observing the refresh flag. */
    val liveDataObserver: Observer<Any?> = object : Observer<Any?> {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onChanged(value: Any?) {
            // The received value is unused beyond the patch check. Any change of the refresh flag
            // triggers a report.
            val refreshing = value as Boolean?
            if (PatchProxy.proxy(arrayOf<Any?>(refreshing),this, changeQuickRedirect,  false,52281).isSupported) {
                return
            }
            // Reports first and then removes this observer, because setObserverActive(true)
            // removes it from refreshFlag. One report follows each time the observer is attached.
            reportWatchDuration(this@ProgressTracker)
            // Passing true detaches this observer; see setObserverActive for the inverted mapping.
            setObserverActiveFor(this@ProgressTracker, true)
        }
    }

    /** This runnable starts the progress ticker. */
    val tickRunnable: Runnable = object : Runnable {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun run() {
            if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52285).isSupported) {
                return
            }
            // Runs the ticker once, and the ticker then reschedules itself on whole-second
            // boundaries. handleFirstShow posts this runnable one second ahead as the entry point
            // of the chain.
            progressTicker.run()
        }
    }

    /** The elapsed realtime when playing started, -1 when not tracked. */
    var startElapsedMs: Long = -1

    override fun clearListeners() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52299).isSupported) {
            return
        }
        // Besides the base listener cleanup, this disposes both Rx subscriptions and removes both
        // runnables, so no further ticks or seeks reach listeners. Observers registered with owner
        // or observeForever are not touched here.
        super.clearListeners()
        disposables.dispose()
        handler.removeCallbacks(progressTicker)
        handler.removeCallbacks(tickRunnable)
    }

    override fun startTracking() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52294).isSupported) {
            return
        }
        // Without a current player client, nothing is observed or scheduled.
        if (playerClient != null) {
            val eventHub = roomEventHub
            if (eventHub?.playing?.value == true) {
                // When the stream is already playing, starting values are set and the ticker
                // starts immediately. A known first-frame time then overrides the startElapsedMs
                // that handleFirstShow just set.
                handleFirstShow()
                val time = VsPlayerContext.findByCenter(dataCenter)?.firstFrameTime?.value ?: 0L
                if (time > 0) {
                    // Use the first frame time as the start when it is known.
                    startElapsedMs = time
                }
            }
            // Registers the playing, stopped and seiUpdate observers before the hub observers
            // below.
            observeEvents()
            // The !! means startTracking throws if the data center holds no zygote_event_hub.
            dataCenter.get(// 监听数据中心的信息
                "zygote_event_hub",
                null as RoomLiveDataHub?
            )!!.run {
                pendingEnter.observe(owner, object : Observer<Any?> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun onChanged(pendingEnter: Any?) {
                        val pending = pendingEnter as Boolean?
                        if (!PatchProxy.proxy(
                                arrayOf<Any?>(pending),
                                this,
                                changeQuickRedirect,
                                false,
                                52286
                            ).isSupported
                        ) {
                            // Only a true pendingEnter triggers onPlayResumed; false and null are
                            // ignored.
                            if (pending == true) {
                                for (callback: ProgressCallback in listeners) {
                                    callback.onPlayResumed()
                                }
                            }
                        }
                    }
                })
                roomInfoPreview.observe(owner, object : Observer<Any?> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onChanged(value: Any?) {

                        val room: Room? = value as Room?// 将传入的Any类型转换为预期的类型
                        if (!PatchProxy.proxy(arrayOf<Any?>(room) ,this, changeQuickRedirect,  false,52287)
                                .isSupported
                        ) {
                            // A non-null room attaches the refresh observer, which later reports
                            // once and detaches itself.
                            if (room != null) {
                                // Start observing the refresh flag.
                                setObserverActiveFor(this@ProgressTracker, false)
                            }
                        }
                    }
                }, true)
            }
            // True removes liveDataObserver from refreshFlag. After this, it is attached again
            // only when a non-null room arrives through roomInfoPreview.
            setObserverActive(true)
            // A fresh container is needed because clearListeners may have disposed the previous
            // one.
            disposables = CompositeDisposable()
            playbackViewModel?.run {
                val observable = atLatest?.asObservable()
                val disposable = observable?.subscribe(object : Consumer<Any?> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun accept(o: Any?) {
                        val atLatest = o as Boolean
                        if (PatchProxy.proxy(arrayOf<Any?>(atLatest), this, changeQuickRedirect,  false,52288).isSupported) {
                            return
                        }
                        // A switch to latest during a seek is ignored. Otherwise backToLatest is
                        // set, and handleFirstShow later pins position to duration and calls
                        // onBackToLatest.
                        if (atLatest && !this@ProgressTracker.seeking) {
                            // 处理用户回到最新播放点的逻辑，更新内部状态并通知监听器。
                            backToLatest = true
                            // An offset of 0 is passed to seekBy for a return to latest. Listeners
                            // hear onSeekCompleted right away, before the flag is cleared.
                            getPlayerClientOf(this@ProgressTracker)?.seekBy(0)
                            for (callback: ProgressCallback in listeners) {
                                callback.onSeekCompleted()
                            }
                        }
                    }
                })
                if (disposable != null) {
                    RxUtils.addTo(disposable, disposables)
                }
            }
            playbackViewModel?.run {
                val observable= seekEvent?.onEvent()
                val disposable = observable?.subscribe(object : Consumer<Any?> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun accept(o: Any?) {
                        val targetPosition = o as Long
                        if (PatchProxy.proxy(arrayOf<Any?>(targetPosition), this, changeQuickRedirect,false, 52289).isSupported
                        ) {
                            return
                        }
                        // Seeks are dropped until handleFirstShow clears backToLatest.
                        if (backToLatest) {
                            // We want to maintain the 'back to latest' state for now.
                            return
                        }
                        position = targetPosition
                        // A target equal to the duration only flips atLatest to true. That in turn
                        // fires the subscription above, which starts a return to latest unless
                        // seeking is set.
                        if (position == duration) { // 播放位置等于当前时长，说明已经在最新
                            atLatest!!.value = true
                        } else {
                            atLatest!!.value = false
                            val seekDuration: Long
                            // Need to seek the player
                            seeking = true
                            // The offset is in whole seconds, truncated. For duration 120000 and
                            // position 90000, seekBy(30) is passed. A target of 0 instead uses the
                            // server-clock time since firstShowTime, so 45500 ms gives 45.
                            seekDuration = if (position == 0L) {
                                val delta = ServerClock.currentTimeMillis() - firstShowTime
                                delta / 1000
                            } else {
                                ((duration - position) / 1000)
                            }
                            val playerClient: ExtendedPlayerClient? = getPlayerClientOf(this@ProgressTracker)
                            playerClient?.seekBy(seekDuration.toInt())
                            for (callback: ProgressCallback in listeners) {
                                callback.onSeekStarted()
                            }
                        }
                    }
                })
                if (disposable != null) {
                    RxUtils.addTo(disposable, disposables)
                }
            }
        }
    }

    /**
     * The flag works inversely: true removes liveDataObserver from refreshFlag, and false attaches
     * it with observeForever, independent of owner.
     */
    fun setObserverActive(activeState: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (activeState) 1 else 0).toByte()),this, changeQuickRedirect,  false,52295).isSupported) {
            return
        }
        val zygoteEventHub = dataCenter["zygote_event_hub", null as RoomLiveDataHub?]!!
        if (activeState) {
            zygoteEventHub.refreshFlag.removeObserver(liveDataObserver)
        } else {
            zygoteEventHub.refreshFlag.observeForever(liveDataObserver)
        }
    }

    /**
     * Looked up on every access, so it follows whichever client PlayerManager currently holds. It
     * is null if that client is not an ExtendedPlayerClient.
     */
    val playerClient: ExtendedPlayerClient?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52293)
            if (proxy.isSupported) {
                return proxy.result as ExtendedPlayerClient?
            }
            return PlayerManager.getCurrentClient() as? ExtendedPlayerClient
        }

    val roomEventHub: IRoomEventHub?
        get() {
            val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52304)
            if (proxy.isSupported) {
                return proxy.result as IRoomEventHub?
            }
            // Null whenever there is no suitable player client.
            return playerClient?.getEventHub()
        }

    private fun observeEvents() {
        // 这段代码主要用于初始化事件监听器  看播放状态，播放停止，和接收SEI 解析位置信息
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52301).isSupported) {
            return
        }
        roomEventHub?.run {
            // Each observer is bound to owner, so it stops with that lifecycle.
            playing.observe(owner, PlayingObserver<Boolean>(this@ProgressTracker))
            stopped.observe(owner, StoppedObserver<Boolean>(this@ProgressTracker))
            seiUpdate.observe(owner, SeiUpdateObserver<String>(this@ProgressTracker))
        }
    }

    /**
     * Called when the player is playing. Starts the ticker and reports the start progress.
     */
    fun handleFirstShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52296).isSupported) {
            return
        }
        // During a seek, position keeps the target set by the seek event instead of the view
        // model's currentTime.
        if (!seeking) {
            position = playbackViewModel?.currentTime?.value ?: 0L
        }
        // With position 0, the duration is wall-clock time since firstShowTime; for example, 65000
        // ms after first show gives duration 65000.
        duration = if (position == 0L) {
            // 初始化的时候，获取不到SEI信息，默认值为0。也是通过和firstShowTime之间的差值来计算duration
            // It seems there is no ts in sei data.
            LogUtils.error("VSFirstShow", "no sei ts before first frame")
            val currentTimeMillis = System.currentTimeMillis()
            currentTimeMillis - firstShowTime
        } else {
            // When the position is known, the view model's totalTime is preferred; the wall-clock
            // difference is only a fallback.
            val totalTime = playbackViewModel?.totalTime?.value
            totalTime ?: (System.currentTimeMillis() - firstShowTime)
        }
        startElapsedMs = SystemClock.elapsedRealtime()
        // A stored absolute play position overrides the position relative to firstShowTime and is
        // then reset to 0, so it applies once. For example, firstShowTime+60000 gives position
        // 60000.
        val longValue1 = dataCenter["data_first_show_play_position", 0L].toLong()
        if (longValue1 > 0) {
            position = dataCenter["data_first_show_play_position", 0L].toLong() - firstShowTime
            dataCenter.put("data_first_show_play_position", 0L)
        }
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52302).isSupported) {
            // Both runnables are removed first so that repeated calls never run two tick chains;
            // the first tick comes one second later.
            handler.removeCallbacks(progressTicker)
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 1000)
        }
        // onPlayStart fires only for a plain start at latest, not after a seek or a return to
        // latest.
        if (!seeking && !backToLatest) {
            val atLatest = playbackViewModel?.atLatest
            if (atLatest != null && atLatest.value as Boolean) {
                // At latest, so the position is the current duration.
                position = duration
                for (callback: ProgressCallback in listeners) {
                    callback.onPlayStart()
                }
            }
        }
        val builder = LiveUtils.newBuilder("start play currentTime ")
        builder.append(this.position)
        builder.append(", duration ")
        LiveUtils.appendLongAndTwo(
            builder,
            duration,
            ", ",
            "after seek "
        )
        LogUtils.debug("VSFirstShow", builder.append(seeking).append(", back to latest ").append(backToLatest).toString())
        // Seeking is cleared before backToLatest. Both are handled before the final progress push,
        // so listeners see the finished state in onProgressUpdate.
        if (seeking) {
            seeking = false
            for (callback: ProgressCallback in listeners) {
                callback.onSeekFinished()
            }
        }
        if (backToLatest) {
            backToLatest = false
            // A return to latest always ends with position equal to duration, whatever the seek or
            // stored position set above.
            position = duration // Always set the position to ensure that it is at latest.
            for (callback: ProgressCallback in listeners) {
                callback.onBackToLatest()
            }
        }
        for (callback: ProgressCallback in listeners) {
            callback.onProgressUpdate(position, duration)
        }
        // 辅助方法，存储首次显示进度到本地
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52297).isSupported) {
            // Progress is saved locally only while isVSFirstShow is true. A JSONException from the
            // save is caught and ignored.
            val firstShow = VsPlayerContext.findByCenter(dataCenter)?.isVSFirstShow
            if (firstShow != null && firstShow.value as Boolean) {
                try {
                    GarviNiaSDKContext.getLiveService()
                        ?.saveFirstShowProgressToLocal(room?.id ?: 0L, position, false)
                } catch (e: JSONException) {
                }
            }
        }
    }

    /**
     * These static helpers let the anonymous observers and runnables reach the tracker's state
     * through an explicit tracker argument.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun getPlayerClientOf(tracker: ProgressTracker): ExtendedPlayerClient? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(tracker), null, changeQuickRedirect, true,52305)
            if (proxy.isSupported) {
                return proxy.result as ExtendedPlayerClient?
            }
            return tracker.playerClient
        }

        /**
         * This does nothing unless handleFirstShow or startTracking set startElapsedMs since the
         * last report.
         */
        fun reportWatchDuration(tracker: ProgressTracker) {
            if (PatchProxy.proxy(arrayOf<Any?>(tracker), null, changeQuickRedirect, true,52300).isSupported) {
                return
            }
            tracker.apply {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,52291).isSupported) {
                    return
                }
                if (startElapsedMs == -1L) {
                    return
                }
                val totalStopTime = VsPlayerContext.findByCenter(dataCenter)?.totalStopTime?.value ?: 0L
                // Stopped time is subtracted from elapsed time. For example, a start of 10000, a
                // now of 70000 and a stop total of 15000 give 45000.
                val elapsedMs = SystemClock.elapsedRealtime() - startElapsedMs - totalStopTime
                // Each record is the larger of the view model's value and the measured elapsed
                // time; a missing value counts as 0.
                val vsExitWatchRecord =
                    Math.max(playbackViewModel?.currentTime?.value ?: 0L, elapsedMs)

                val maxWatchRecord =
                    Math.max(playbackViewModel?.totalTime?.value ?: 0L, elapsedMs)

                // Stop time is zeroed so that the next report counts only pauses after this one.
                VsPlayerContext.findByCenter(dataCenter)?.totalStopTime?.value = 0L
                EventTracker.of(dataCenter).track(
                    "live_duration", CoroutineUtils.toMap(
                        Pair("duration", elapsedMs.toString()),
                        Pair("vs_exit_watch_record", vsExitWatchRecord.toString()),
                        Pair("vs_max_watch_record", maxWatchRecord.toString())
                    )
                )
                // A second report returns early until a new start is recorded.
                startElapsedMs = -1
            }
        }

        /**
         * Static bridge to setObserverActive, keeping the same inverted meaning of the flag.
         */
        fun setObserverActiveFor(tracker: ProgressTracker, active: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(tracker, (if (active) 1 else 0).toByte()),null, changeQuickRedirect, true,52292).isSupported) {
                return
            }
            tracker.setObserverActive(active)
        }

        fun getRoomEventHubOf(tracker: ProgressTracker): IRoomEventHub? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(tracker), null, changeQuickRedirect, true,52303)
            if (proxy.isSupported) {
                return proxy.result as IRoomEventHub?
            }
            // The same result as the roomEventHub getter, fetched from the current player client
            // on each call.
            return tracker.roomEventHub
        }
    }
}
