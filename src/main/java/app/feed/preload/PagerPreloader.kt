/*
 * Two seconds after each player transition into Idle, the start of the next feed item's video is
 * written into the ExoPlayer cache. A page callback records the selected position. The transition
 * listener owns a main-looper Handler that keeps at most one pending task, and that task hands the
 * blocking cache write to the IO pool. start sets active and subscribes; shutdown clears active so
 * a queued task returns early, then unsubscribes. A GenericPlaybackError event turns preloading
 * off, and nothing here turns it back on.
 */
package app.feed.preload

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.common.utility.Logger
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.ss.android.ugc.aweme.feed.model.Aweme
import app.player.flow.Listener
import app.player.flow.PlayerController2
import app.player.flow.PlayerEvent
import app.player.flow.PlayerEvent.ErrorHappenEvent
import app.player.flow.PlayerState2
import app.player.flow.PlayerTransition
import app.player.flow.PlayerState
import app.player.error.GenericPlaybackError
import app.feed.videocache.PreloadSettings
import app.video.preload.PreloadController
import app.video.preload.PreloadTaskFactory
import app.thread2.AppExecutors2
import app.player.flow.VideoUrlProvider
import app.player.flow.cache.CacheFactories

class PagerPreloader(
  private val pager2: ViewPager2,
  private val awemes: List<Aweme>
) : PreloadController {
  /**
   * Volatile because the IO pool and handler read values written by main-thread callbacks.
   */
  @Volatile
  private var currentPosition = 0
  @Volatile
  private var active = false
  private val pageListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      currentPosition = position
    }
  }
  private val transitionListener =
    object : app.player.flow.Listener {

      override fun onResult(trans: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
        val event = trans.event
        // Sets the listener's skipPreload to false, which makes every later NextItemPreloadTask
        // stop before it reaches the cache.
        if (event is ErrorHappenEvent && event.reason is GenericPlaybackError) {
          skipPreload = false
        }
        // Preload the next page two seconds after the player becomes idle.
        if (trans.toState == PlayerState2.Idle) {
          // The listener itself is the token, so only the newest task stays queued: Idle at uptime
          // 10000 posts for 12000, and Idle again at 11000 drops it and posts for 13000.
          handler.removeCallbacksAndMessages(this)
          handler.postAtTime(NextItemPreloadTask(), this, SystemClock.uptimeMillis() + 2000)
        }
      }

      private val handler = Handler(Looper.getMainLooper())

      inner class NextItemPreloadTask : Runnable {
        override fun run() {
          // The position is read when the task runs, not when it was posted, so a swipe during the
          // delay preloads after the new page.
          val position = currentPosition
          if (!active) return
          if (PlayerController2.playerType != 0) return
          val videoList = if (skipPreload) awemes else null
          // With 5 items and position 4, 5 < 5 fails and the task returns with nothing to preload.
          val realList = videoList?.takeIf { position + 1 < it.size }
          val nextAweme = realList?.get(position + 1) ?: return
          val urlModel = nextAweme.video?.properPlayAddr ?: return
          // Only the first URL of the play address is cached.
          val url = urlModel.urlList?.firstOrNull() ?: return
          val key = PreloadTaskFactory.cacheKey(urlModel)
          urlList += url
          AppExecutors2.ioPool.submit {
           try {
            val dataSource = VideoUrlProvider.buildPlayUrl(url)
            // Caches bytes from offset 0 up to PreloadSettings.maxCacheSize under the key from
            // PreloadTaskFactory, so a later read with the same key can hit them.
            val request = DataSpec.Builder().setUri(dataSource)
              .setPosition(0)
              .setLength(PreloadSettings.maxCacheSize)
              .setKey(key)
              .setFlags(4)
              .build()
            val listener = CacheWriter.ProgressListener { length, bytesCached, newBytesCached ->
              if (bytesCached == length) {
                Logger.d(
                  "VideoPlayFlow",
                  "exo preload finish, key ${key}, cacheSize ${PreloadSettings.maxCacheSize} B"
                )
              }
            }
            // cache() blocks until done or failed, so it runs on the IO pool off the main thread;
            // a failure is only logged.
            CacheWriter(CacheFactories.dataSourceFactory().createDataSource(), request, null, listener).cache()
           } catch (e: Exception) {
            Logger.d("VideoPlayFlow", "exo preload failed because ${e.message}")
           }
          }
        }
      }

      // True on creation, which lets preloading run until a GenericPlaybackError arrives.
      var skipPreload = true
      private val urlList = LinkedHashSet<String>()
    }

  override fun start() {
    active = true
    pager2.registerOnPageChangeCallback(pageListener)
    PlayerController2.instance.addObservers(transitionListener)
  }

  override fun shutdown() {
    // A task already queued on the handler still runs, but it returns at the active check.
    active = false
    pager2.unregisterOnPageChangeCallback(pageListener)
    PlayerController2.instance.removeObservers(transitionListener)
  }
}
