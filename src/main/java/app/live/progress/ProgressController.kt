/*
 * Tracks a live stream's playback position and total duration in milliseconds and pushes them to
 * registered ProgressCallback listeners. startPlayback seeds both values from the player context
 * or from wall-clock time since startTime, announces seek and back-to-latest completion, and
 * starts a main-thread tick once per second. Each tick extends duration, and advances the position
 * only while the event hub reports playing, or pins it to duration at the latest point.
 * reportDuration sends at most one watch-time event per startPlayback, using the elapsed-time mark
 * that startPlayback sets. An ON_DESTROY lifecycle event cancels the tick.
 */
package app.live.progress

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Observer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.live.stats.EventTracker
import app.live.playback.progress.ProgressCallback
import app.live.room.InteractionViewModel
import app.logging.LogUtils
import app.player.api.PlayerManager
import app.toolbar.registry.ProgressServiceContext
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LifecycleOwner
import live.room.enter.RoomLiveDataHub
import org.json.JSONException

class ProgressController(
    val playerController: ProgressServiceContext?,
    val startTime: Long,
    val dataCenter: DataCenter,
    val owner: LifecycleOwner)
{
    var playPosition: Long = 0L
    var duration: Long = 0L
    var seeking: Boolean = false
    var backToLatest: Boolean = false
    val handler = Handler(Looper.getMainLooper())
    var disposables: CompositeDisposable? = CompositeDisposable()
    val room = dataCenter["data_room"] as Room?
    val listeners: MutableList<ProgressCallback> = mutableListOf()
    val tickRunnable = object : Runnable {
        override fun run() {
            // schedule the next tick on the next whole second
            val toUptime: Long = SystemClock.uptimeMillis()
            // Aligns ticks to whole seconds of uptime: at uptime 12,345 the remainder is 345, so
            // the next run is posted for 13,000.
            val after = toUptime % 1000L
            val next = toUptime + 1000L - after
            handler.postAtTime(this, next)
            // Duration grows on every tick, even while paused, so it follows the live edge rather
            // than what was watched.
            duration += 1000L
            val hub = eventHub
            val playing: Boolean? = hub?.playing?.value
            if (playing == true) {
                val atLatest = playerController?.atLatest2
                if (atLatest?.value == true) {
                    playPosition = duration
                } else {
                    playPosition += 1000L
                }
            }
            listeners.forEach { callback ->
                callback.onProgressUpdate(playPosition, duration)
            }
        }
    }
    /**
     * Reports once and then detaches itself, so each attachment yields at most one duration event.
     */
    val playingObserver = Observer<Boolean> {
        reportDuration()
        setObserving(true)
    }
    /**
     * -1 means no report is pending. startPlayback sets it, and reportDuration resets it.
     */
    var startElapsedTime: Long = -1L
    /**
     * tickRunnable reposts itself, so cancelling the tick requires removing both this wrapper and
     * tickRunnable.
     */
    val tickTask = object : Runnable {
        override fun run() {
            tickRunnable.run()
        }
    }
    private val destroyObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacks(tickRunnable)
            handler.removeCallbacks(tickTask)
        }
    }

    // true detaches the observer, false attaches it
    fun setObserving(added: Boolean) {
        val refreshFlag = dataCenter.get<RoomLiveDataHub>("zygote_event_hub", null).refreshFlag
        if (added) {
            refreshFlag.removeObserver(playingObserver)
        } else {
            refreshFlag.observeForever(playingObserver)
        }
    }

    fun getDefaultPlayerClient(): ILivePlayerClient? = PlayerManager.getCurrentClient()

    val playerClient get() = getDefaultPlayerClient()

    val eventHub: IRoomEventHub?
        get() {
            playerClient?.let {
                return it.eventHub
            } ?: return null
        }

    fun reportDuration() {
        // Skips the report when startPlayback has not run since the last one, which prevents
        // double counting.
        if (startElapsedTime == -1L) return
        val hub = InteractionViewModel.getOrCreate(dataCenter)
        val totalStopTime = hub?.totalStopTime?.value ?: 0L
        // This local duration shadows the field, so the ticking duration is untouched. For
        // example, a start at 10,000, now 70,000 and 5,000 of stop time give 55,000.
        val duration = (SystemClock.elapsedRealtime() - startElapsedTime) - totalStopTime
        val d1 = playerController?.currentTime2?.value ?: 0L
        // Each recorded watch value is raised to at least the measured duration.
        val d1Final = d1.coerceAtLeast(duration)
        val d2 = playerController?.totalTime2?.value ?: 0L
        val d2Final = d2.coerceAtLeast(duration)
        val hub2 = InteractionViewModel.getOrCreate(dataCenter)
        // Clears the accumulated stop time so that the next measured interval starts from zero
        // pauses.
        hub2?.totalStopTime?.value = 0L
        EventTracker.of(dataCenter).track(
            "live_duration",
            mapOf(
                "duration" to duration.toString(),
                "vs_exit_watch_record" to d1Final.toString(),
                "vs_max_watch_record" to d2Final.toString()
            )
        )
        startElapsedTime = -1L
    }

    fun startPlayback() {
        if (!seeking) {
            playPosition = playerController?.currentTime2?.value ?: 0L
        }

        // A zero position means the player gave no timestamp, so duration falls back to wall-clock
        // time since startTime.
        val time = if (playPosition == 0L) {
            LogUtils.error("FirstShow", "no sei ts before first frame")
            System.currentTimeMillis() - startTime
        } else {
            playerController?.totalTime2?.value ?: System.currentTimeMillis() - startTime
        }

        duration = time

        startElapsedTime = SystemClock.elapsedRealtime()

        val firstShowPlayPosition =
            dataCenter.get<Long>("data_first_show_play_position", 0L)
        // Consumed once: for example, a stored 1,000,500 with startTime 1,000,000 sets the
        // position to 500, and the stored value is then cleared.
        if (firstShowPlayPosition > 0) {
            playPosition = firstShowPlayPosition - startTime
            dataCenter.put("data_first_show_play_position", 0L)
        }

        // Clears any running tick chain first, so that repeated calls never stack parallel
        // one-second loops.
        handler.removeCallbacks(tickRunnable)
        handler.removeCallbacks(tickTask)
        handler.postDelayed(tickTask, 1000L)
        owner.lifecycle.addObserver(destroyObserver)

        // Checked before the flags below are cleared, so onPlayStart fires only for a plain start
        // that is at the latest point.
        if (!seeking && !backToLatest) {
            val atLatest = playerController?.atLatest2
            val atLatestValue = atLatest?.value
            if (atLatestValue == true) {
                playPosition = duration
                listeners.forEach { callback ->
                    callback.onPlayStart()
                }
            }
        }

        LogUtils.debug("FirstShow", "start play currentTime ${playPosition}, duration ${duration}, after seek $seeking, back to latest $backToLatest")
        if (seeking) {
            seeking = false
            listeners.forEach { callback ->
                callback.onSeekFinished()
            }
        }
        // Returning to live snaps the position to the full duration before listeners hear of it.
        if (backToLatest) {
            backToLatest = false
            playPosition = duration
            listeners.forEach { callback ->
                callback.onBackToLatest()
            }
        }
        // Sent last, so listeners see the values after every flag adjustment.
        listeners.forEach { callback ->
            callback.onProgressUpdate(playPosition, duration)
        }
        val lookup = InteractionViewModel.getOrCreate(dataCenter)
        val episode = lookup?.isEpisodeStageTwo == true
        if (episode) {
            try {
                // Falls back to room id 0 when no room is stored, and a JSONException is ignored.
                GarviNiaSDKContext.getLiveService()?.saveFirstShowProgressToLocal(room?.id ?: 0L, playPosition, false)
            } catch (e: JSONException) {
            }
        }
    }
}
