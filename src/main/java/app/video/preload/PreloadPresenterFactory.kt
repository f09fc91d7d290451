/*
 * Turns a preload strategy or trigger into a PreloadController by delegating to PreloadFactory.
 * Which pager strategies apply is decided once, when the object is first initialized, from
 * PreloadSettings.mode. The intended use is to walk preloadStrategies or triggers and pass each
 * entry to the matching create method. Both create methods first consult PatchProxy and return its
 * result when supported; otherwise they dispatch through an exhaustive when.
 */
package app.video.preload

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.feed.videocache.PreloadSettings
import app.preload.config.ListPreloadConfig
import app.preload2.PreloadFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme
import kotlinx.coroutines.CoroutineScope

/**
 * 预加载控制器工厂。
 *
 * - [preloadStrategies]：根据预加载模式得到的策略列表，`new` 为三种新策略，`old` 为旧策略，其余模式为空。
 * - [triggers]：RecyclerView 的预加载触发器。
 * - [createPagerPresenter]：用于 ViewPager2，根据策略类型创建对应的预加载控制器。
 * - [createRecyclerPresenter]：用于 RecyclerView，根据触发器创建对应的预加载控制器。
 */
object PreloadPresenterFactory {

    /** 热修复用 */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * PreloadSettings.mode is read only during object initialization, so later mode changes do not
     * alter this list. Mode "new" yields three entries in the listed order, "old" yields one, and
     * any other mode yields an empty list.
     */
    @JvmField
    val preloadStrategies: List<PreloadStrategy> = mutableListOf<PreloadStrategy>().also { list ->
        val preloadMode = PreloadSettings.mode
        when (preloadMode) {
            "new" -> {
                list.addAll(
                    listOf(
                        PreloadStrategy.PLAY_IDLE_PRELOAD_NEXT,
                        PreloadStrategy.PAUSED_PRELOAD_MORE,
                        PreloadStrategy.REPEAT_PLAY_PRELOAD
                    )
                )
            }

            "old" -> list.add(PreloadStrategy.OLD_PRELOAD_STRATEGY)
            else -> { /* 无预加载 */
            }
        }
    }

    /**
     * This list has a fixed single entry and does not depend on the preload mode.
     */
    @JvmField
    val triggers: List<PreloadTrigger> = listOf(PreloadTrigger.SCROLL_STATE_IDLE_PRELOAD_MORE)

    /**
     * 为 ViewPager2 创建预加载控制器。
     *
     * @param strategy 预加载策略
     * @param scope 协程作用域
     * @param viewPager 目标 ViewPager2
     * @param feeds 当前 Feed 列表
     */
    @JvmStatic
    fun createPagerPresenter(
        strategy: PreloadStrategy,
        scope: CoroutineScope,
        viewPager: ViewPager2,
        feeds: List<Aweme>
    ): PreloadController {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(strategy, scope, viewPager, feeds),
            null,
            changeQuickRedirect,
            true,
            137606
        )
        // When the redirect handles the call, its result is cast to PreloadController, and a
        // result of any other type throws ClassCastException.
        if (result.isSupported) {
            return result.result as PreloadController
        }
        // The when has no else over the enum, so adding a PreloadStrategy constant fails
        // compilation until it gets a branch here.
        return when (strategy) {
            PreloadStrategy.PLAY_IDLE_PRELOAD_NEXT -> PreloadFactory.createPlayIdlePreloader(
                scope, viewPager, feeds
            )
            PreloadStrategy.PAUSED_PRELOAD_MORE -> PreloadFactory.createPagerFeedPreloader(
                scope, viewPager, feeds
            )
            PreloadStrategy.REPEAT_PLAY_PRELOAD -> PreloadFactory.createVideoPreloader(
                scope, viewPager, feeds
            )

            // The old strategy's preloader takes no coroutine scope, so scope goes unused on this
            // path.
            PreloadStrategy.OLD_PRELOAD_STRATEGY -> PreloadFactory.createPagerPreloader(
                viewPager, feeds
            )
        }
    }

    /**
     * 为 RecyclerView 创建预加载控制器。
     *
     * @param trigger 预加载触发器
     * @param scope 协程作用域
     * @param recyclerView 目标 RecyclerView
     * @param preloadConfig 预加载配置
     * @param distance 预加载距离
     */
    @JvmStatic
    fun createRecyclerPresenter(
        trigger: PreloadTrigger,
        scope: CoroutineScope,
        recyclerView: RecyclerView,
        preloadConfig: ListPreloadConfig,
        distance: Int
    ): PreloadController {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(trigger, scope, recyclerView, preloadConfig, distance),
            null,
            changeQuickRedirect,
            true,
            137607
        )
        if (result.isSupported) {
            return result.result as PreloadController
        }
        // PreloadTrigger has one constant, so this is the only branch; preloadConfig and distance
        // pass through unchanged.
        return when (trigger) {
            PreloadTrigger.SCROLL_STATE_IDLE_PRELOAD_MORE -> PreloadFactory.createVisibleRangePreloader(
                scope, recyclerView, preloadConfig, distance
            )
        }
    }
}
