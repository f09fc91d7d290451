/*
 * Fans preload control for a RecyclerView grid out to several presenters, much as the pager
 * preloader does: each trigger becomes a recycler presenter that shares the coroutine scope, view,
 * list config and span count. The aweme list arrives later through setAwemes rather than the
 * constructor, and only presenters that can take it receive it. shutdown clears the task cache
 * from SettingsProvider, then stops every presenter.
 */
package app.feed.preload

import androidx.recyclerview.widget.RecyclerView
import app.cache.task.TaskCacheProxy
import app.preload.config.ListPreloadConfig
import app.preload2.SettingsProvider
import app.video.preload.PreloadController
import app.video.preload.PreloadPresenterFactory
import app.video.preload.PreloadTrigger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

class CompositeRecyclerPreloader(
        coroutineScope: CoroutineScope,
        recyclerView: RecyclerView,
        config: ListPreloadConfig,
        spanCount: Int,
        strategies: List<PreloadTrigger>
) : PreloadController, AwemeListSink {
    @JvmField
    val strategies: List<PreloadController>
    @JvmField
    val cache: TaskCacheProxy

    override fun setAwemes(list: List<Aweme>) {
        // Every public method first asks PatchProxy whether a patch handles the call, and when
        // isSupported is true the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 137733).isSupported) {
            return
        }
        for (controller in strategies) {
            // Presenters that are not AwemeListSink get nothing and are skipped without notice.
            if (controller is AwemeListSink) {
                controller.setAwemes(list)
            }
        }
    }

    override fun shutdown() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137734).isSupported) {
            return
        }
        cache.clear()
        for (controller in strategies) {
            controller.shutdown()
        }
    }

    override fun start() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 137735).isSupported) {
            return
        }
        for (controller in strategies) {
            controller.start()
        }
    }

    init {
        this.strategies = strategies.map { PreloadPresenterFactory.createRecyclerPresenter(it, coroutineScope, recyclerView, config, spanCount) }
        cache = SettingsProvider.settings
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
