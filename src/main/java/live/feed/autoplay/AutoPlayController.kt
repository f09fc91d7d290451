/*
 * Drives preview playback in a grid feed list once a RecyclerView is attached and the
 * LIVE_DRAWER_ENABLE_PREVIEW setting is non-zero. Scroll-idle events and VisibilityState events
 * schedule delayed tasks that lead to tryAutoPlay. tryAutoPlay gets its positions from playRange,
 * which starts at the first completely visible PlaybackControl holder and, for setting 1 or 2,
 * takes one row-aligned position or two adjacent ones. playingPositions records the current set,
 * so releasePlayingItems can reset those holders and a repeat attempt with the same set does
 * nothing. detach cancels the scheduled tasks, resets playback and disposes the event
 * subscription.
 */
package live.feed.autoplay

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.EventBus
import app.feed.state.VisibilityState
import app.player.PlaybackControl
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Arrays

class AutoPlayController {

    /**
     * The static helpers forward to the instance methods. Most methods here first ask PatchProxy
     * and return early when it reports the call as supported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun releaseController(sender: AutoPlayController) {
            if (PatchProxy.proxy(arrayOf<Any>(sender), null, changeQuickRedirect, true, 58486).isSupported) {
                return
            }
            sender.releasePlayingItems()
        }

        @JvmStatic
        fun tryAutoPlayController(sender: AutoPlayController) {
            if (PatchProxy.proxy(arrayOf<Any>(sender), null, changeQuickRedirect, true, 58488).isSupported) {
                return
            }
            sender.tryAutoPlay()
        }
    }

    /**
     * Set only by attachRecyclerView; while null, scheduling and playback calls do nothing.
     */
    var recyclerView: RecyclerView? = null

    var subscription: Disposable? = null

    /**
     * Adapter positions started by the last tryAutoPlay, or null when nothing is playing;
     * releasePlayingItems sets it back to null.
     */
    var playingPositions: IntArray? = null

    /**
     * Holds the wrappers from postTracked that have not run yet, so detach can cancel them.
     */
    private val pendingTasks = ArrayList<Runnable>()

    private fun postTracked(rv: RecyclerView, task: Runnable) {
        // The wrapper removes itself before running the task, so the list only ever holds tasks
        // still waiting; `this` is the same object that was added and posted.
        val wrapper = object : Runnable {
            override fun run() {
                pendingTasks.remove(this)
                task.run()
            }
        }
        pendingTasks.add(wrapper)
        rv.postDelayed(wrapper, 300L)
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(arrayOf<Any>(recyclerView), this, changeQuickRedirect, false, 58484).isSupported) {
            return
        }

        // With setting 0 nothing is stored or registered, so later calls find no list and have no
        // effect.
        if (LiveSettingKeys.LIVE_DRAWER_ENABLE_PREVIEW.value == 0) {
            return
        }

        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(rv, newState), this, changeQuickRedirect, false, 58477).isSupported) {
                    return
                }
                // State 0 is the idle state: autoPlayTask runs 300 ms after scrolling stops, and
                // any drag or fling cancels it so playback never starts mid-scroll.
                if (newState == 0) {
                    rv.postDelayed(autoPlayTask, 300L)
                } else {
                    // 移除任务
                    rv.removeCallbacks(autoPlayTask)
                }
            }
        })


        // The Disposable is kept so detach can end this subscription.
        subscription = EventBus.getInstance().observeMain(VisibilityState::class.java).subscribe(object : Consumer<VisibilityState> {
            override fun accept(event: VisibilityState) {
                if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 58480).isSupported) {
                    return
                }
                val firstNonVisibleItemCount: Int
                when (LiveSettingKeys.LIVE_DRAWER_ENABLE_PREVIEW.value) {
                    1 -> {
                        val positions = playingPositions
                        // With nothing playing, playback is tried at once instead of being
                        // scheduled.
                        if (positions == null) {
                            tryAutoPlayController(this@AutoPlayController)
                        } else {
                            // Only events whose count is at or before the last playing position
                            // schedule a task; with [6] playing, count 4 acts and count 8 is
                            // ignored.
                            firstNonVisibleItemCount = positions.last()
                            if (event.count <= firstNonVisibleItemCount) {
                                this@AutoPlayController.recyclerView?.apply {
                                    (layoutManager as? GridLayoutManager)?.let {
                                        // Column of event.count within its row; with a
                                        // one-span-per-item lookup and spanCount 2, position 5
                                        // gives 1.
                                        val index = it.spanSizeLookup.getSpanIndex(event.count, it.spanCount)
                                        postTracked(this, ScrollPlayTask(this@AutoPlayController, index, event))
                                    }
                                }
                            }
                        }

                    }
                    // Same gating as setting 1, but the scheduled task gets no span index.
                    2 -> {
                        val positions = playingPositions
                        if (positions == null) {
                            tryAutoPlayController(this@AutoPlayController)
                        } else {
                            firstNonVisibleItemCount = positions.last()
                            if (event.count <= firstNonVisibleItemCount) {
                                this@AutoPlayController.recyclerView?.apply {
                                    postTracked(this, DelayedPlayTask(this@AutoPlayController))
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    fun detach() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58491).isSupported) {
            return
        }
        // Every pending callback is removed before resetting, so no delayed task can restart
        // playback after detach.
        recyclerView?.removeCallbacks(autoPlayTask)
        pendingTasks.forEach { recyclerView?.removeCallbacks(it) }
        pendingTasks.clear()
        releasePlayingItems()
        subscription?.dispose()
    }

    /**
     * Listener and subscription stay in place; because playingPositions becomes null, resume plays
     * the visible range again.
     */
    fun pause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58494).isSupported) {
            return
        }
        releasePlayingItems()
    }

    fun scheduleAutoPlay() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58489).isSupported) {
            return
        }

            // Releasing first clears playingPositions, so the retry 300 ms later plays the same
            // range again instead of returning at tryAutoPlay's equality check.
            recyclerView?.apply {
                postTracked(this, object : Runnable {
                    override fun run() {
                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58481).isSupported) {
                            return
                        }
                        releaseController(this@AutoPlayController)
                        tryAutoPlayController(this@AutoPlayController)
                    }
                })
            }

    }

    fun resume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58485).isSupported) {
            return
        }
        tryAutoPlay()
    }

    fun releasePlayingItems() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58495).isSupported) {
            return
        }
        // Positions without a bound PlaybackControl holder are skipped, but the whole set is still
        // cleared.
        playingPositions?.also {
            it.forEach {
                (recyclerView?.findViewHolderForAdapterPosition(it) as? PlaybackControl)?.reset()
            }
            playingPositions = null
        }
    }

    fun tryAutoPlay() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58490).isSupported) {
            return
        }
        Log.d("autoplay_debug", "tryAutoPlay")
        recyclerView?.apply {
            // Empty when no playable holder is visible or the setting is not 1 or 2; current
            // playback is then left untouched.
            val result: IntArray = playRange
            if (result.isEmpty()) {
                return
            }
            val last = playingPositions
            // The same positions are already playing, so restarting them is avoided.
            if (last != null && Arrays.equals(last, result)) {
                return
            }

            Log.d("autoplay_debug", "DoAutoPlay")

            // Old holders are reset before new ones start. Holders that are not prepared are not
            // played, yet their positions are still recorded, so the same range is not retried
            // until released.
            playingPositions?.forEach {
                (findViewHolderForAdapterPosition(it) as? PlaybackControl)?.apply {
                    this@apply.reset()
                }
            }
            result.forEach {
                (findViewHolderForAdapterPosition(it) as? PlaybackControl)?.apply {
                    if (this.isPrepared()) {
                        play()
                    }
                }

            }
            playingPositions = result
        }
    }

    // Walks the completely visible range; ends one past the last position when no playable holder is found
    val findFirstPlayablePosition: Int
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58483)
            if (result.isSupported) {
                return result.result as Int
            }
            // Gives -1 without a grid layout manager or when no item is completely visible.
            val layoutManager = (recyclerView?.layoutManager as? GridLayoutManager)
            if (layoutManager != null) {
                val start = layoutManager.findFirstCompletelyVisibleItemPosition()
                val end = layoutManager.findLastCompletelyVisibleItemPosition()
                if (start != -1 && end != -1) {
                    var current = start
                    // Example: visible 3..6 with holders 3 and 4 not PlaybackControl and 5 one
                    // gives 5.
                    while (recyclerView?.findViewHolderForAdapterPosition(current) !is PlaybackControl && current <= end) {
                        current++
                    }
                    return current
                }
            }
            return -1
        }

    private val playRange: IntArray
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58487)
            if (result.isSupported) {
                return result.result as IntArray
            }
            // Any negative start, such as -1 from the lookup above, yields an empty range.
            val start = findFirstPlayablePosition
            if (start < 0) {
                return intArrayOf()
            }

            // Setting 1 gives one position from firstRowIndex; setting 2 gives the start and the
            // next, so start 4 gives [4, 5].
            return when (LiveSettingKeys.LIVE_DRAWER_ENABLE_PREVIEW.value) {
                1 -> {
                    intArrayOf(
                            firstRowIndex(start)
                    )
                }
                2 -> {
                    intArrayOf(
                            start, start +
                            1
                    )
                }
                else -> intArrayOf()
            }
        }

    // Moves one position ahead when the span group (not counting a leading banner) is odd
    private fun firstRowIndex(pos: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(pos), this, changeQuickRedirect, false, 58492)
        if (result.isSupported) {
            return result.result as Int
        }
        // Falls back to 0 without a grid layout manager or span lookup.
        val manager = recyclerView?.layoutManager as? GridLayoutManager ?: return 0
        val index = manager.spanSizeLookup?.getSpanGroupIndex(pos, manager.spanCount) ?: return 0
        // Bias is 1 when position 0 uses the banner layout. Example: pos 5 in span group 3 stays 5
        // with a banner (3 - 1 = 2, even) and becomes 6 without one.
        val bias = if (recyclerView?.adapter?.getItemViewType(0) == R.layout.garvinia_feed_view_drawer_banner) 1 else 0
        val finalIndex = index - bias
        return if (finalIndex % 2 == 0) pos else pos + 1
    }

    /**
     * A single shared instance, so the scroll listener and detach can cancel it with
     * removeCallbacks; it is not kept in pendingTasks.
     */
    val autoPlayTask: Runnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any>(), this as Any, changeQuickRedirect, false, 58482).isSupported) {
                return
            }
            tryAutoPlayController(this@AutoPlayController)
        }
    }
}
