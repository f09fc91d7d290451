/*
 * Preloads list videos as a RecyclerView's visible range changes. start binds a
 * VisibleRangeTracker that is given this object as its listener. Each range report cancels the
 * previous job and launches a ScrollIdlePreloadWork for the new visible and invisible ranges. The
 * item list arrives separately through setAwemes.
 */
package app.feed.preload

import com.meituan.robust.ChangeQuickRedirect
import androidx.recyclerview.widget.RecyclerView
import app.feed.util.safeLaunch
import app.feed.videocache.DisplayConfig
import app.feed.videocache.VisibleRangeListener
import app.feed.videocache.VisibleRangeTracker
import app.preload.config.ListPreloadConfig
import app.preload2.SettingsProvider
import app.video.preload.PreloadController
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class VisibleRangePreloader(
  private val coroutineScope: CoroutineScope,
  private val recyclerView: RecyclerView,
  internal val config: ListPreloadConfig,
  private val startIndex: Int
) : PreloadController, VisibleRangeListener, AwemeListSink {
  internal val taskCache = SettingsProvider.settings
  private var job: Job? = null
  private val scrollTracker = VisibleRangeTracker(config.displayConfig ?: DisplayConfig())
  /**
   * Null until setAwemes is called.
   */
  internal var awemes: List<Aweme>? = null

  override fun onVisibleRangeChanged(
    visibleRange: Pair<Int, Int>,
    invisibleRange: Pair<Int, Int>
  ) {
    // Only the work for the latest range keeps running.
    job?.cancel()
    job = coroutineScope.safeLaunch {
      ScrollIdlePreloadWork(this@VisibleRangePreloader, visibleRange, invisibleRange).work()
    }
  }

  override fun setAwemes(awemes: List<Aweme>) {
    this.awemes = awemes
  }

  override fun shutdown() {
    scrollTracker.unbindRecyclerView(recyclerView)
    job?.cancel()
    // Reset so that a later start binds the tracker again.
    started = false
  }

  private var started = false

  override fun start() {
    // Makes repeated start calls bind the tracker only once.
    if (started) {
      return
    }
    scrollTracker.bindRecyclerView(recyclerView, this, startIndex)
    started = true
  }

  private fun Pair<Int, Int>.toIntRange() = first..second

  /**
   * Both ends must be non-negative, in order and below list.size: with 6 items, (2, 5) passes and
   * (2, 6) fails.
   */
  private fun isRangeValid(
    visibleRange: Pair<Int, Int>,
    list: List<Aweme>
  ): Boolean = !(visibleRange.first > visibleRange.second ||
      list.size <= visibleRange.first || list.size <= visibleRange.second
      || visibleRange.first < 0 || visibleRange.second < 0)

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** The range checks of a preloader, in the form its scroll-idle work calls them. */
    internal fun isRangeValid(preloader: VisibleRangePreloader, range: Pair<Int, Int>, list: List<Aweme>): Boolean =
      preloader.isRangeValid(range, list)

    // Inclusive at both ends, so (2, 5) becomes 2..5.
    internal fun toIntRange(preloader: VisibleRangePreloader, range: Pair<Int, Int>): IntRange =
      with(preloader) { range.toIntRange() }
  }
}
