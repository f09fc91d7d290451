/*
 * Watches page selection and player transitions. On an automatic transition into Playing, a video
 * current item has any prior job cancelled and its cache key passed to cache.remove when pending
 * or absent, and a video next item gets a delayed preload job. start() and shutdown() register and
 * remove both callbacks, and shutdown() also cancels the job.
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

class PlayIdlePreloader(
        val coroutineScope: CoroutineScope,
        val pager2: ViewPager2,
        val awemes: List<Aweme>
) : PreloadController {

    /**
     * Latest job launched by PlayerObserver; cancelled on a qualifying transition and in
     * shutdown().
     */
    var preloadJob: Job? = null
    val cache = SettingsProvider.settings

    /**
     * Volatile so the player observer reads the value most recently set by onPageSelected.
     */
    @Volatile
    var currentIndex: Int = 0

    val pageListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentIndex = position
        }
    }

    class PlayerObserver(val owner: PlayIdlePreloader) : Listener {

        override fun onResult(transition: PlayerTransition.Transition.PlaybackTransition<PlayerState2, PlayerState, PlayerEvent>) {
            // Only an AutoState transition targeting Playing acts; any other transition does
            // nothing.
            if (transition.state is PlayerState.AutoState && transition.toState == PlayerState2.Playing) {
                // For an empty list the range is 0..-1, so no index passes.
                if (owner.currentIndex in 0..(owner.awemes.size - 1)
                        && owner.awemes[owner.currentIndex].isVideo()) {
                    owner.preloadJob?.cancel()
                    owner.awemes[owner.currentIndex].video?.properPlayAddr?.let { playAddr ->
                        PreloadTaskFactory.cacheKey(playAddr)?.let {
                            // A key that is already held and not pending is left alone; only
                            // pending or missing keys reach remove.
                            if (owner.cache.isPending(it) || !owner.cache.containsKey(it)) {
                                owner.cache.remove(it)
                            }
                        }
                    }
                }

                (owner.currentIndex + 1).let { it ->
                    if (it in 0..(owner.awemes.size - 1)
                            && owner.awemes[it].isVideo()) {
                        // No task means no launch.
                        PreloadTaskFactory.createPreloadTaskFromPlayer(owner.awemes[it].video)?.let {

                            owner.preloadJob = owner.coroutineScope.safeLaunch {
                                MaybePreloadNextTask(this@PlayerObserver, it).run()
                            }
                        }
                    }
                }
            }
        }
    }

    val playerObserver = PlayerObserver(this)

    override fun start() {
        pager2.registerOnPageChangeCallback(pageListener)
        PlayerController2.instance.addObservers(playerObserver)
    }

    override fun shutdown() {
        pager2.unregisterOnPageChangeCallback(pageListener)
        PlayerController2.instance.removeObservers(playerObserver)
        preloadJob?.cancel()
    }

}
