/*
 * Inflates the container view from a ViewStub on the first load of a stub-based container, and can
 * cache it in ViewStubCacheManager so that StubInflatedLoader can find it later. A ViewStub can be
 * inflated only once, so load returns null when the strategy's stub is already gone. The release
 * callback removes the view from the cache under the same hash-code key used to store it.
 */
package app.rifle.container.loader

import com.bytedance.ies.android.rifle.container.ContainerViewStubStrategy
import com.bytedance.ies.android.rifle.container.RifleContainerView
import com.bytedance.ies.android.rifle.impl.core.R
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler
import app.rifle.util.RifleContainerHelper
import app.rifle.util.RifleLogger
import bullet.model.FlowContract
import rifle.container.ContainerListener
import rifle.container.RifleContainer
import rifle.monitor.RifleMonitor as RifleMonitorEvent

class ViewStubLoader : ContainerLoader {

    override fun load(rifleLoaderBuilder: RifleContainer): IRifleContainerHandler? {
        rifleLoaderBuilder.pageState.put(RifleMonitorEvent::class.java, RifleMonitorEvent.createForStubInflated(rifleLoaderBuilder.url))

        val containerStrategy = rifleLoaderBuilder.containerStrategy as ContainerViewStubStrategy
        val viewStub = containerStrategy.viewStub
        // A null stub is treated as already inflated; the log points callers to the stub-inflated
        // strategy instead.
        if (viewStub == null) {
            RifleLogger.logError("j", "ViewStub inflated already, Please use ContainerViewStubInflatedStrategy")
            return null
        }

        // The layout resource is set before inflate so the stub produces a RifleContainerView; the
        // cast on the next line relies on that layout's root being that type.
        viewStub.layoutResource = R.layout.rifle_layout_container_view
        val rifleContainerView = viewStub.inflate() as RifleContainerView
        if (containerStrategy.useCache()) {
            ViewStubCacheManager.INSTANCE.putStubInflatedViewToCache(rifleContainerView.hashCode(), rifleContainerView)
        }

        val layoutParams = containerStrategy.adjustLayoutParams(rifleContainerView.layoutParams)
        if (layoutParams != null) {
            rifleContainerView.layoutParams = layoutParams
        }

        return RifleContainerHelper.createViewHandler(containerStrategy.getContext(), containerStrategy.needAutoReleaseWhenDetached(),
            rifleContainerView, rifleLoaderBuilder, ViewStubReleaseCallback(rifleContainerView))
    }

    override fun preRender(rifleLoaderBuilder: RifleContainer, flowContract: FlowContract?, listener: ContainerListener?): IRiflePreRenderHandler? {
        return super.preRender(rifleLoaderBuilder, flowContract, listener)
    }

    class ViewStubReleaseCallback(val view: RifleContainerView) : ReleaseCallback {
        override fun onRelease() {
            ViewStubCacheManager.INSTANCE.removeStubInflatedView(view.hashCode())
        }
    }

}
