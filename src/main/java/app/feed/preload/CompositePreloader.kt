/*
 * Fans preload control for a ViewPager2 feed out to several controllers: each strategy passed in
 * becomes a pager presenter built by PreloadPresenterFactory on the same coroutine scope, pager
 * and aweme list. start and shutdown forward to those controllers, and shutdown clears the task
 * cache from SettingsProvider before stopping them.
 */
package app.feed.preload

import androidx.viewpager2.widget.ViewPager2
import app.cache.task.TaskCacheProxy
import app.preload2.SettingsProvider
import app.video.preload.PreloadController
import app.video.preload.PreloadPresenterFactory
import app.video.preload.PreloadStrategy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

class CompositePreloader(
        coroutineScope: CoroutineScope,
        pager2: ViewPager2,
        awemes: List<Aweme>,
        strategies: List<PreloadStrategy>
) : PreloadController {
    @JvmField
    var strategies: List<PreloadController>
    @JvmField
    val cache: TaskCacheProxy

    override fun shutdown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137731).isSupported) {
            return
        }
        cache.clear()
        for (controller in strategies) {
            controller.shutdown()
        }
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137732).isSupported) {
            return
        }
        for (controller in strategies) {
            controller.start()
        }
    }

    init {
        // Mapping keeps the input order, so controllers start and shut down in the order the
        // strategies were given.
        this.strategies = strategies.map { PreloadPresenterFactory.createPagerPresenter(it, coroutineScope, pager2, awemes) }
        cache = SettingsProvider.settings
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
