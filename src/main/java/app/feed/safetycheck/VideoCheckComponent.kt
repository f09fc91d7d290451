/*
 * Runs batched safety checks on feed videos around the current position and marks the videos the
 * checker returns for deletion in the feed data source. A player transition listener and a seek
 * bar listener, attached and detached in the lifecycle callbacks, start checkVideos: 5000 ms after
 * playback enters Playing from an auto state, or at once when the seek bar comes within 5000 of
 * its total. buildCheckList picks a window of candidates, and fireCheckVideos checks them in one
 * coroutine, keeping a single checkJob. pendingAids, checkedAids and lastCheckTime are shared by
 * these steps so that videos already being checked, or checked within the configured interval, are
 * skipped.
 */
package app.feed.safetycheck

import com.meituan.robust.ChangeQuickRedirect
import android.widget.SeekBar
import app.feed.panel.BaseFeedComponent
import app.feed.panel.FeedContext
import app.feed.util.safeLaunch
import app.player.error.VideoDeletedError
import app.player.flow.Listener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import androidx.lifecycle.coroutineScope
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.EmptyCoroutineContext

class VideoCheckComponent(feedContext: FeedContext) : BaseFeedComponent(feedContext) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun getFeedList(homeComponent: VideoCheckComponent) =
            homeComponent.awemeDataSource

        /**
         * Sets the aweme's type to -1 and writes it back to the data source under its own aid; a
         * null aweme passes a null aid and a null item.
         */
        @JvmStatic
        private fun updateTargetAweme(homeComponent: VideoCheckComponent, aweme: Aweme?) {
            Logger.d("VideoCheckComponent", "video error, update target aweme")
            aweme?.setAwemeType(-1)
            getFeedList(homeComponent).updateAweme(aweme?.aid, aweme)
        }
    }

    /**
     * Each new check cancels the previous job here, so at most one check coroutine started by this
     * component is kept.
     */
    private var checkJob: Job? = null
    /**
     * Set when a check coroutine starts running, after its delay, not when the check is scheduled;
     * buildCheckList compares it with the interval.
     */
    private var lastCheckTime: Long = 0L

    // aid -> 上次检查时间戳（毫秒）
    private val checkedAids = ConcurrentHashMap<String, Long>()
    // 正在检查中的 aid 集合
    private val pendingAids = CopyOnWriteArraySet<String>()
    /** 视频安全性检查*/
    private val checker = VideoSafetyChecker()

    /**
     * Handles three kinds of transitions: a deleted-video playback error, stop or release, and the
     * switch to Playing, which is handled by the else branch.
     */
    private val transitionListener = object : Listener {

        override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
            val event =
                transition.event ?: return

            when (event) {
                is PlayerEvent.ErrorHappenEvent -> {
                    val reason = event.reason
                    // Only a VideoDeletedError counts; the feed's current aweme is assumed to be
                    // the one that failed.
                    if (reason is VideoDeletedError) {
                        DeletedVideoReporter.reportDeleted(
                            CheckType.PlayingType,
                            dataHelper.pageViewType
                        )
                        updateTargetAweme(
                            this@VideoCheckComponent,
                            getFeedList(this@VideoCheckComponent).currentAweme
                        )
                    }
                }

                is PlayerEvent.EnterStopEvent, is PlayerEvent.EnterReleaseEvent -> {
                    // Clears the prefetch flag so that the seek bar can start another immediate
                    // check for the next item.
                    isPrefetching = false
                }

                else -> {
                    val state = transition.state
                    // Both guards must pass: the source state must be an AutoState and the target
                    // state must be Playing; any other transition returns without checking.
                    if (state !is PlayerState.AutoState) {
                        return
                    }
                    val state2 = transition.toState
                    if (state2 != PlayerState2.Playing) {
                        return
                    }
                    isPrefetching = false
                    // The 5000 ms delay runs inside the job, so a later call that cancels checkJob
                    // also drops this pending check.
                    checkVideos(5000)
                }
            }
        }
    }

    override fun onCreate() {
        Logger.d("VideoCheckComponent", "${dataHelper.eventType}-onPageStopP")
        PlayerController2.instance.removeObservers(transitionListener)

        seekBarController?.setSeekBarListener(seekBarListener, false)

        checkJob?.cancel()
    }

    override fun onDestroy() {
        Logger.d("VideoCheckComponent", "${dataHelper.eventType}-onPageResumeP")
        PlayerController2.instance.addObservers(transitionListener)

        seekBarController?.setSeekBarListener(seekBarListener, true)
    }

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?, progress: Int, fromUser: Boolean
        ) {
            seekBarController?.let { controller ->
                val total = controller.progress
                // For example, with a total of 30000 and a progress of 25500, the gap is 4500,
                // which is at most 5000, so a check starts with no delay. isPrefetching stops
                // repeated checks on later progress ticks until a transition clears it.
                if (!isPrefetching && total > 0 && total - progress <= 5000) {
                    isPrefetching = true
                    checkVideos(0)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    private var isPrefetching = false

    /**
     * Does nothing when the window gives no candidates, so an existing checkJob is not cancelled
     * in that case.
     */
    private fun checkVideos(delayTime: Long) {
        val currentIndex = awemeDataSource.getSize()
        val toCheck = buildCheckList(currentIndex)
        if (toCheck.isEmpty()) return
        fireCheckVideos(toCheck, delayTime)
    }

    private fun fireCheckVideos(
        awemes: List<Aweme>, delayTime: Long
    ) {
        checkJob?.cancel()
        // With no fragment or lifecycle, checkJob becomes null and no check runs.
        checkJob = fragment?.lifecycle?.coroutineScope?.safeLaunch(EmptyCoroutineContext, CoroutineStart.DEFAULT) {
            if (delayTime > 0) {
                delay(delayTime)
            }

            val now = System.currentTimeMillis()
            lastCheckTime = now

            // 标记为检查中
            awemes.forEach { pendingAids.add(it.aid) }
            // The aids are added before the try, so a job cancelled during the delay has nothing
            // in pendingAids to clear.
            try {

            val requests = awemes.map { VideoSafetyCheckRequest(aid = it.aid) }

            // A failed check result gives null from orNull, and then nothing is reported or
            // updated.
            checker.invoke(requests).orNull?.let { needDeleteList ->
                withContext(Dispatchers.IO) {
                    for (needDeleteAid in needDeleteList.needDeleteList) {
                        // Stops the loop as soon as the job is cancelled, for example by a newer
                        // check.
                        ensureActive()
                        val newIndex = awemeDataSource.indexOfAweme(needDeleteAid)
                        val totalCount = awemeDataSource.getSize()
                        // Only an aid whose index equals getSize (the panel's current position) is
                        // reported as true and has its item updated in the feed; every other aid is
                        // just reported as false.
                        if (newIndex == totalCount) {
                            DeletedVideoReporter.reportDeleted(
                                CheckType.SafetyCheckType(true),
                                dataHelper.pageViewType
                            )
                            updateTargetAweme(
                                this@VideoCheckComponent,
                                awemeDataSource.getAwemeById(needDeleteAid)
                            )
                        } else {
                            DeletedVideoReporter.reportDeleted(
                                CheckType.SafetyCheckType(false),
                                dataHelper.pageViewType
                            )
                            awemeDataSource.containsAwemeId(needDeleteAid)
                        }

                        // 更新时间戳
                        checkedAids[needDeleteAid] = now
                    }
                }
            }

            } finally {
            // 清除 pendingAids
            withContext(NonCancellable) {
                // NonCancellable lets this cleanup run even in a cancelled job, so the aids never
                // stay stuck in pendingAids.
                awemes.forEach { pendingAids.remove(it.aid) }
            }
            }
        }
    }

    private fun buildCheckList(index: Int): List<Aweme> {
        val now = System.currentTimeMillis()
        // When this holds, every aweme in the window is checked again, including ones in
        // checkedAids; checkedAids only gets entries for aids that came back in needDeleteList.
        val allowNow = now - lastCheckTime > VideoCheckSettings.intervalMillis
        val preCount = VideoCheckSettings.config.onceCheckPreCount
        val afterCount = VideoCheckSettings.config.onceCheckAfterCount

        val list = mutableListOf<Aweme>()

        // The range is inclusive on both ends: with an index of 10, a preCount of 2 and an
        // afterCount of 3, positions 8 to 13 are tried (six slots), and positions for which get
        // returns null are skipped.
        for (i in index - preCount..index + afterCount) {
            val aweme = awemeDataSource.get(i) ?: continue

            // 正在检查中的跳过
            if (pendingAids.contains(aweme.aid)) continue

            // 距上次检查已超过间隔时，检查过的也要再检查
            if (allowNow) {
                list.add(aweme)
                continue
            }

            // 检查过且在间隔内的跳过
            if (checkedAids.containsKey(aweme.aid)) {
                // An aid checked at time t is skipped while now - t is at most intervalMillis, and
                // is added again once more time than that has passed.
                val lastTime = checkedAids[aweme.aid] ?: 0
                if (now - lastTime <= VideoCheckSettings.intervalMillis) {
                    continue
                }
            }

            list.add(aweme)
        }

        return list
    }

}
