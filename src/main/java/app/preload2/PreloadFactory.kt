/*
 * Creates feed and list preloaders. The recycler path goes through createPreloaderInScope to one
 * CompositeRecyclerPreloader that runs in the owner's lifecycle scope. The pager and visible-range
 * variants are thin constructors that take their scope, view and feed list directly.
 */
package app.preload2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.preload.CompositeRecyclerPreloader
import app.feed.preload.PagerFeedPreloader
import app.feed.preload.PagerPreloader
import app.feed.preload.PlayIdlePreloader
import app.feed.preload.VideoPreloader
import app.feed.preload.VisibleRangePreloader
import app.preload.config.ListPreloadConfig
import app.video.preload.PreloadPresenterFactory
import app.video.preload.PreloadTrigger
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

object PreloadFactory {
    
    /**
     * Unless given, each call gets a new ListPreloadConfig, a cacheSize of 0, and the trigger list
     * PreloadPresenterFactory holds at call time.
     */
    fun createRecyclerPreloader(
        lifecycleOwner: LifecycleOwner,
        recyclerView: RecyclerView,
        config: ListPreloadConfig = ListPreloadConfig(),
        cacheSize: Int = 0,
        strategies: List<PreloadTrigger> = PreloadPresenterFactory.triggers
    ): CompositeRecyclerPreloader {
        // lifecycleScope ties the preloader's coroutines to the owner, so they are cancelled when
        // its lifecycle is destroyed.
        return createPreloaderInScope(
            lifecycleOwner.lifecycleScope,
            recyclerView,
            config,
            cacheSize,
            strategies
        )
    }

    /**
     * This is for callers that already hold a LifecycleCoroutineScope rather than an owner. Every
     * argument is required here and passed on in the same order.
     */
    fun createPreloaderInScope(
        coroutineScope: LifecycleCoroutineScope,
        recyclerView: RecyclerView,
        config: ListPreloadConfig,
        cacheSize: Int,
        strategies: List<PreloadTrigger>
    ): CompositeRecyclerPreloader {
        return CompositeRecyclerPreloader(
            coroutineScope,
            recyclerView,
            config,
            cacheSize,
            strategies
        )
    }
    
    /** Preloads the next video while the current one plays without interruption. */
    fun createPlayIdlePreloader(scope: CoroutineScope, viewPager: ViewPager2, feeds: List<Aweme>) =
        PlayIdlePreloader(scope, viewPager, feeds)

    /** Preloads more of the feed while the player is paused. */
    fun createPagerFeedPreloader(scope: CoroutineScope, viewPager: ViewPager2, feeds: List<Aweme>) =
        PagerFeedPreloader(scope, viewPager, feeds)

    /** Preloads when a video plays again. */
    fun createVideoPreloader(scope: CoroutineScope, viewPager: ViewPager2, feeds: List<Aweme>) =
        VideoPreloader(scope, viewPager, feeds)

    /** The old strategy: preloads around the selected page. */
    fun createPagerPreloader(viewPager: ViewPager2, feeds: List<Aweme>) =
        PagerPreloader(viewPager, feeds)

    /** Preloads the items a list shows, from [distance] on. */
    fun createVisibleRangePreloader(
        scope: CoroutineScope,
        recyclerView: RecyclerView,
        config: ListPreloadConfig,
        distance: Int
    ) = VisibleRangePreloader(scope, recyclerView, config, distance)
}
