/*
 * Resolves a container view that an earlier ViewStub inflation already stored in
 * ViewStubCacheManager, rather than creating one. load looks the view up by the strategy's stored
 * hash code and returns null when it is gone. Otherwise it applies any adjusted layout params and
 * wraps the view in a handler whose release callback drops it from the same cache.
 */
package app.rifle.container.loader

import com.bytedance.ies.android.rifle.container.ContainerViewStubInflatedStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import app.rifle.util.RifleContainerHelper
import app.rifle.util.RifleLogger
import bullet.model.FlowContract
import rifle.container.ContainerListener
import rifle.container.RifleContainer
import rifle.monitor.RifleMonitor as RifleMonitorEvent

/**
 *
 * 缓存命中策略
 *
 * 首次加载主容器时，使用 ViewStub 进行加载，加载完成之后（useCache 时）缓存 stubInflatedViewMap[viewHashCode] = WeakReference(rifleContainerView)。
 * 用途：后面每次使用主容器时，寻找是否有可找到的 rifleContainerView，找到则使用，没有则返回 null。
 *
 */
class StubInflatedLoader : ContainerLoader {

    override fun load(rifleLoaderBuilder: RifleContainer): IRifleContainerHandler? {
        rifleLoaderBuilder.pageState.put(RifleMonitorEvent::class.java, RifleMonitorEvent.createForStubInflated(rifleLoaderBuilder.url))

        val containerStrategy = rifleLoaderBuilder.containerStrategy as ContainerViewStubInflatedStrategy
        val viewHashCode = containerStrategy.viewHashCodeByStubInflated
        val rifleContainerView = ViewStubCacheManager.INSTANCE.getStubInflatedViewFromCache(viewHashCode)

        // view已经被释放
        if (rifleContainerView == null) {
            // A null handler tells the caller that no container was produced; this happens when
            // the cache entry was removed, or was never written because the inflating load ran
            // without useCache.
            RifleLogger.logError("i", "hashCodeByStubInflated:"
                    + viewHashCode + " is not in cache, may be already released!")

            return null
        }

        // adjustLayoutParams receives the current params; a null result leaves them unchanged.
        val layoutParams = containerStrategy.adjustLayoutParams(rifleContainerView.layoutParams)
        if (layoutParams != null) {
            rifleContainerView.layoutParams = layoutParams
        }

        return RifleContainerHelper.createViewHandler(rifleContainerView.context, containerStrategy.needAutoReleaseWhenDetached(),
            rifleContainerView, rifleLoaderBuilder, StubInflatedReleaseCallback(rifleContainerView))
    }

    override fun preRender(rifleLoaderBuilder: RifleContainer, flowContract: FlowContract?, listener: ContainerListener?): IRiflePreRenderHandler? {
        return super.preRender(rifleLoaderBuilder, flowContract, listener)
    }

    class StubInflatedReleaseCallback(val view: RifleContainerView) : ReleaseCallback {
        override fun onRelease() {
            // Removes by the view's own hash code, which is the key ViewStubLoader uses when it
            // stores the view.
            ViewStubCacheManager.INSTANCE.removeStubInflatedView(view.hashCode())
        }
    }
}
