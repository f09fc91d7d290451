/*
 * Launches a coroutine preload task when the player reports a paused transition with notifyUI set,
 * and cancels preload work on every other transition. start subscribes a page callback that
 * records the selected page and a player transition observer; shutdown removes both, then cancels
 * and clears the task list. The job, page, task list and settings cache are shared with
 * TryPreloadMoreTask, which receives this instance.
 */
package app.feed.preload

import androidx.viewpager2.widget.ViewPager2
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.feed.util.safeLaunch
import app.player.flow.Listener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.player.flow.PlayerState
import app.preload2.SettingsProvider
import app.video.preload.PreloadController
import app.video.preload.PreloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.CopyOnWriteArrayList

class PagerFeedPreloader(
  private val coroutineScope: CoroutineScope,
  private val pager2: ViewPager2,
  internal val awemes: List<Aweme>
) : PreloadController {
  private var job: Job? = null
  /**
   * Written from the page callback; volatile so readers on other threads see the latest page.
   */
  @Volatile
  internal var currentPage = -1
  /**
   * Iteration walks a snapshot, so tasks added while cancelTasks runs are not visited.
   */
  internal val listeners = CopyOnWriteArrayList<PreloadTask>()
  internal val cache = SettingsProvider.settings
  private val pageListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      currentPage = position
    }
  }
  private val transitionListener =
    object : Listener {
      override fun onResult(trans: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
        // Elvis binds tighter than &&, so a state that is not a PauseState yields false rather
        // than null.
        val playing = trans.event == PlayerEvent.EnterPausedEvent && (trans.state as? PlayerState.PauseState)?.notifyUI ?: false
        if (playing) {
          // The earlier job is cancelled before the reference is replaced.
          job?.cancel()
          // At most one preload job is tracked; a second qualifying transition replaces the first.
          job = coroutineScope.safeLaunch { TryPreloadMoreTask(this@PagerFeedPreloader).run() }
        } else {
          cancelTasks()
        }
      }
    }

  private fun cancelTasks() {
    job?.cancel()
    // A task is cancelled in the pool (mark) when offer succeeds or when the cache does not hold
    // it after the offer.
    listeners.asSequence().filter {
      // offer runs for every task as a side effect of the filter, even ones later left unmarked.
      val success = cache.offer(it)
      success || !cache.contains(it)
    }.forEach { cache.mark(it) }
  }

  /**
   * Observers go first so no transition can launch a new job after cancelTasks.
   */
  override fun shutdown() {
    pager2.unregisterOnPageChangeCallback(pageListener)
    PlayerController2.instance.removeObservers(transitionListener)
    cancelTasks()
    listeners.clear()
  }

  override fun start() {
    pager2.registerOnPageChangeCallback(pageListener)
    PlayerController2.instance.addObservers(transitionListener)
  }
}
