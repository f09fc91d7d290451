package app.preload2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.feed.preload.CompositeRecyclerPreloader
import app.preload.config.ListPreloadConfig
import app.video.preload.PreloadPresenterFactory
import app.video.preload.PreloadTrigger

object PreloadFactory {
    
    /**
     * Ties preloader work to the owner's lifecycleScope, so it is cancelled when that lifecycle is
     * destroyed.
     */
    fun createRecyclerPreloader(
        lifecycleOwner: LifecycleOwner,
        recyclerView: RecyclerView,
        config: ListPreloadConfig = ListPreloadConfig(),
        cacheSize: Int = 0,
        strategies: List<PreloadTrigger> = PreloadPresenterFactory.triggers
    ): CompositeRecyclerPreloader {
        return createPreloaderInScope(
            lifecycleOwner.lifecycleScope,
            recyclerView,
            config,
            cacheSize,
            strategies
        )
    }

    /**
     * Lets callers supply the scope directly. All arguments pass through unchanged to a new
     * CompositeRecyclerPreloader on each call.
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
    
}
