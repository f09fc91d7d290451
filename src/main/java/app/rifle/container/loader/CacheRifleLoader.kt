/*
 * Builds a view-backed container handler, and reuses one RifleContainerView per host view when the
 * strategy enables caching. load records a monitor entry in the page state and looks up a
 * process-wide cache keyed by the host view's hash code. On a miss it creates a new view and
 * caches it, then attaches the view to the host if it is not already a child. It hands the view to
 * RifleContainerHelper with a release callback that removes the same key from the cache.
 */
package app.rifle.container.loader

import android.util.SparseArray
import app.rifle.util.RifleContainerHelper
import bullet.model.FlowContract
import com.bytedance.ies.android.rifle.container.ContainerViewStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import rifle.container.ContainerListener
import rifle.container.RifleContainer
import rifle.monitor.RifleMonitor as RifleMonitorEvent
import java.lang.ref.WeakReference

class CacheRifleLoader : ContainerLoader {

    companion object {

        val TAG = CacheRifleLoader::class.java.simpleName

        /**
         * Every instance shares this map through the companion object, and all access is
         * synchronized on it. Entries hold weak references, so a cached view that nothing else
         * references can be collected and then reads back as null.
         */
        private val rifleViewCacheMap by lazy { SparseArray<WeakReference<RifleContainerView>>() }
    }

    override fun load(rifleLoaderBuilder: RifleContainer): IRifleContainerHandler? {
        rifleLoaderBuilder.pageState.put(RifleMonitorEvent::class.java, RifleMonitorEvent.createForUrl(rifleLoaderBuilder.url))

        val containerStrategy = rifleLoaderBuilder.containerStrategy as ContainerViewStrategy
        val containerView = containerStrategy.containerView
        val viewHashCode = containerView.hashCode()

        var rifleContainerView: RifleContainerView? = null
        if (containerStrategy.useCache()) {
            rifleContainerView = getViewFromCache(viewHashCode)
        }

        if (rifleContainerView == null) {
            rifleContainerView = RifleContainerView(containerStrategy.getContext())

            if (containerStrategy.useCache()) {
                putViewToCache(viewHashCode, rifleContainerView)
            } else {
                // 如果不使用 cache，就把原先释放掉
                containerView.removeAllViews()
            }
        }

        // A cache hit may already be a child of this host; skipping addView then avoids adding it
        // twice, since Android's addView rejects a view that already has a parent.
        if (containerView.indexOfChild(rifleContainerView) == -1) {
            val layoutParams = containerStrategy.layoutParams

            if (layoutParams != null) {
                containerView.addView(rifleContainerView, layoutParams)

            } else {
                containerView.addView(rifleContainerView)

            }
        }

        return RifleContainerHelper.createViewHandler(containerStrategy.getContext(), containerStrategy.needAutoReleaseWhenDetached(),
            rifleContainerView, rifleLoaderBuilder, CacheReleaseCallback(viewHashCode))
    }

    override fun preRender(rifleLoaderBuilder: RifleContainer, flowContract: FlowContract?, listener: ContainerListener?): IRiflePreRenderHandler? {
        return super.preRender(rifleLoaderBuilder, flowContract, listener)
    }

    private fun getViewFromCache(index: Int): RifleContainerView?  {
        synchronized(rifleViewCacheMap) {
            // Returns null both when the key was never stored and when the weak reference has been
            // cleared.
            var rifleWebView: WeakReference<RifleContainerView>? = rifleViewCacheMap.get(index) ?: return null
            return rifleWebView?.get()
        }
    }

    private fun putViewToCache(index: Int, view: RifleContainerView) {
        synchronized(rifleViewCacheMap) {
            rifleViewCacheMap.put(index, WeakReference(view))

        }
    }

    private class CacheReleaseCallback(val viewHashCode: Int) : ReleaseCallback {
        override fun onRelease() {
            removeViewFromCache(viewHashCode)
        }

        private fun removeViewFromCache(index: Int) {
            synchronized(rifleViewCacheMap) {
                rifleViewCacheMap.remove(index)
            }
        }
    }
}
