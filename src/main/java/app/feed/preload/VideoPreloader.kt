/*
 * Preloads video cache for a ViewPager2 feed. A page callback records the selected position, and a
 * player observer reacts when playback goes from an auto state to Started. On that transition it
 * first drops the previous page's pending cache entry, then starts a delayed preload task for the
 * current video if it is long enough. start registers both listeners, and shutdown unregisters
 * them and cancels the running job.
 */
package app.feed.preload

import androidx.viewpager2.widget.ViewPager2
import app.feed.util.isVideo
import app.feed.util.safeLaunch
import app.player.flow.Listener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerState
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.preload2.SettingsProvider
import app.video.preload.PreloadController
import app.video.preload.PreloadTaskFactory
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 负责 ViewPager2 切换时预加载缓存
 * 每次注意监听 PlayerController 的状态转换，确定是否是真正滑动动，然后启动预加载任务
 */
class VideoPreloader(
  coroutineScope: CoroutineScope,
  pager2: ViewPager2,
  awemes: List<Aweme>
) : PreloadController {
  private val scope = coroutineScope
  private val pager = pager2
  private val awemes = awemes
  internal val cache = SettingsProvider.settings

  private var preloadJob: Job? = null
  @Volatile private var currentPage: Int = 0

  private val transitionListener = TransitionListener()

  override fun start() {
    pager.registerOnPageChangeCallback(pageListener)
    PlayerController2.getInstance().addObservers(transitionListener)
  }

  override fun shutdown() {
    pager.unregisterOnPageChangeCallback(pageListener)
    PlayerController2.getInstance().removeObservers(transitionListener)
    preloadJob?.cancel()
  }

  private val pageListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      currentPage = position
    }
  }

  inner class TransitionListener : Listener {
    /** The preloader this listener belongs to (its delayed tasks reach its cache through it). */
    val owner: VideoPreloader get() = this@VideoPreloader

    override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
      if (isScrollTransition(transition)) {
        updatePreloadList()
        preloadAsync()
      }
    }

    private fun isScrollTransition(transition: PlayerTransition.Transition.PlaybackTransition<*, *, *>): Boolean {
      // A swipe is recognised only as leaving a PlayerState.AutoState into PlayerState2.Started.
      return transition.state is PlayerState.AutoState && transition.toState == PlayerState2.Started
    }

    /**
     * 取消上一页视频未完成的预加载
     */
    private fun updatePreloadList() {
      // Assumes a forward swipe, so the page left behind is currentPage - 1; on page 0 this is -1
      // and the range check skips all work.
      val oldPosition = (currentPage - 1) // 确定滑动的旧位置
      val size = awemes.size
      if (oldPosition in 0 until size && awemes[oldPosition].isVideo) {
        preloadJob?.cancel() // 取消上个任务
        awemes[oldPosition].video?.properPlayAddr?.let { mUrlModel ->
          PreloadTaskFactory.cacheKey(mUrlModel)?.let { cacheKey ->
            val isPending = cache.isPending(cacheKey) // 查看是否已经开始预加载
            // A completed entry that is still stored is kept, and a pending one is removed so the
            // old page stops holding cache.
            if (isPending || !cache.containsKey(cacheKey)) {
              cache.remove(cacheKey)
            }
          }
        }
      }
    }

    /**
     * 当前页是较长视频时，启动延迟预加载任务
     */
    private fun preloadAsync() {
      val total = awemes.size
      if (currentPage in 0 until total && awemes[currentPage].isVideo) {
        val video = awemes[currentPage].video ?: return
        // Only videos whose videoLength is at least 30_000 get a delayed preload; shorter ones get
        // none.
        if (video.videoLength >= 30_000) {
          // The earlier job is cancelled before the reference is replaced, so shutdown can still
          // cancel the one that runs.
          preloadJob?.cancel()
          // The listener is passed in so the task reaches the cache through owner.
          preloadJob = scope.safeLaunch {
            DelayPreloadTask(this@TransitionListener, video).run()
          }
        }
      }
    }
  }
}
